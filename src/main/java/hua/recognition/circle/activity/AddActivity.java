/*
 * Creates or edits a LogModel record stored through LitePal. If the screen is started with a
 * "model" extra, initView copies that record's five text fields, two seek bar values and image
 * into the form, and saveLog later updates that row by id. Without the extra, saveLog inserts a
 * new record instead. The image comes from a media picker registered in initView; its result sets
 * imagePath and shows a Glide preview. Companion.start is the launcher that passes a record as the
 * extra.
 */
package hua.recognition.circle.activity;

import android.content.ContentValues;
import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.setting.MediaPickerSetting;
import com.quexin.pickmedialib.result.contract.MediaPickerContract;
import com.wauui.dshtn.wa.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

import hua.recognition.circle.api.TextUtils2;
import hua.recognition.circle.ad.AdActivity;
import hua.recognition.circle.entity.LogModel;

import org.litepal.LitePal;

public class AddActivity extends AdActivity {

    /**
     * Registered in initView because the Activity Result API only accepts registration before the
     * activity is started. It is launched each time the image view is tapped.
     */
    private ActivityResultLauncher<MediaPickerSetting> pickerMedia;
    /**
     * Null until an image is picked or an existing record is loaded. saveLog refuses to save while
     * it is null.
     */
    private String imagePath;
    /**
     * The record being edited, read from the intent. Null selects the insert path in saveLog.
     */
    private LogModel clickModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findViewById(hua.recognition.circle.R.id.topbar)).setTitle("");
        ((QMUITopBarLayout) findViewById(hua.recognition.circle.R.id.topbar)).addLeftBackImageButton().setOnClickListener(v -> finish());

        // The path and preview change only on a successful result, so a cancelled pick keeps the
        // previous image.
        pickerMedia = registerForActivityResult(new MediaPickerContract(), result -> {
            if (result.isSuccess()) {
                imagePath = result.getPath();
                Glide.with(mContext).load(imagePath).into((QMUIRadiusImageView) findViewById(hua.recognition.circle.R.id.img));
            }
        });
        // getSerializableExtra returns null when the extra is absent, which leaves the form empty
        // and selects creation.
        clickModel = (LogModel) getIntent().getSerializableExtra("model");
        if (clickModel != null) {
            ((QMUITopBarLayout) findViewById(hua.recognition.circle.R.id.topbar)).setTitle("");
            ((EditText) findViewById(hua.recognition.circle.R.id.etName)).setText(clickModel.getName());
            ((EditText) findViewById(hua.recognition.circle.R.id.etZztime)).setText(clickModel.getZztime());
            ((EditText) findViewById(hua.recognition.circle.R.id.etZl)).setText(clickModel.getZl());
            ((EditText) findViewById(hua.recognition.circle.R.id.etDfs)).setText(clickModel.getDfs());
            ((EditText) findViewById(hua.recognition.circle.R.id.etDes)).setText(clickModel.getDes());
            Glide.with(mContext).load(clickModel.getImg()).into((QMUIRadiusImageView) findViewById(hua.recognition.circle.R.id.img));//用ImageView显示该图片
            ((AppCompatSeekBar) findViewById(hua.recognition.circle.R.id.sbGz)).setProgress(clickModel.getGz());
            ((AppCompatSeekBar) findViewById(hua.recognition.circle.R.id.sbSf)).setProgress(clickModel.getSf());
            // Seeding imagePath from the stored record lets an edit be saved without picking a new
            // image.
            imagePath = clickModel.getImg();
            Glide.with(mContext).load(imagePath).into((QMUIRadiusImageView) findViewById(hua.recognition.circle.R.id.img));
        }
        ((QMUITopBarLayout) findViewById(hua.recognition.circle.R.id.topbar)).addRightTextButton("", R.id.topbar_right_btn).setOnClickListener(v -> {
            saveLog();
        });
        ((QMUIRadiusImageView) findViewById(hua.recognition.circle.R.id.img)).setOnClickListener(v -> {
            // A fresh setting is built on every tap and handed to the launcher; the chosen path
            // comes back through the callback registered above.
            MediaPickerSetting options = new MediaPickerSetting();
            options.picture();
            pickerMedia.launch(options);
        });

    }

    /**
     * Checks run in a fixed order and stop at the first failure: sensitive words in any of the
     * five text fields, then an empty name, then an empty description, then no image. Only when
     * all of them pass does it update or insert, finish the screen and show a toast.
     */
    private void saveLog() {
        // The OR chain short-circuits, so checking stops at the first field found to contain a
        // sensitive word.
        if (TextUtils2.containsSensitiveWord(((EditText) findViewById(hua.recognition.circle.R.id.etName)).getText().toString()) ||
                TextUtils2.containsSensitiveWord(((EditText) findViewById(hua.recognition.circle.R.id.etZztime)).getText().toString()) ||
                TextUtils2.containsSensitiveWord(((EditText) findViewById(hua.recognition.circle.R.id.etZl)).getText().toString()) ||
                TextUtils2.containsSensitiveWord(((EditText) findViewById(hua.recognition.circle.R.id.etDfs)).getText().toString()) ||
                TextUtils2.containsSensitiveWord(((EditText) findViewById(hua.recognition.circle.R.id.etDes)).getText().toString())) {

            // The tip is anchored to the top bar, and returning keeps the form open for
            // correction.
            showErrorTip((QMUITopBarLayout) findViewById(hua.recognition.circle.R.id.topbar), "输入有误,敏感词汇");
            return;
        }

        // Only the length is tested, so a name made of spaces passes; for example, "  " has length
        // 2.
        if (((EditText) findViewById(hua.recognition.circle.R.id.etName)).getText().toString().length() == 0) {
            Toast toast = Toast
                    .makeText(this, "", Toast.LENGTH_SHORT);
            toast.show();

            return;
        }
        if (((EditText) findViewById(hua.recognition.circle.R.id.etDes)).getText().toString().length() == 0) {
            Toast toast = Toast
                    .makeText(this, "", Toast.LENGTH_SHORT);
            toast.show();

            return;
        }
        // For a new record this blocks saving until an image has been picked. An edited record
        // reaches here with whatever path it had stored.
        if (imagePath == null) {
            Toast toast = Toast
                    .makeText(this, "", Toast.LENGTH_SHORT);
            toast.show();

            return;
        }
        if (clickModel != null) {
            // Keys are LitePal column names. update writes only these columns to the row whose id
            // matches the record being edited.
            ContentValues values = new ContentValues();
            values.put("name", ((EditText) findViewById(hua.recognition.circle.R.id.etName)).getText().toString());
            values.put("zztime", ((EditText) findViewById(hua.recognition.circle.R.id.etZztime)).getText().toString());
            values.put("zl", ((EditText) findViewById(hua.recognition.circle.R.id.etZl)).getText().toString());
            values.put("dfs", ((EditText) findViewById(hua.recognition.circle.R.id.etDfs)).getText().toString());
            values.put("des", ((EditText) findViewById(hua.recognition.circle.R.id.etDes)).getText().toString());
            // The seek bar progress is stored as an int, the same value initView restores with
            // setProgress.
            values.put("gz", ((AppCompatSeekBar) findViewById(hua.recognition.circle.R.id.sbGz)).getProgress());
            values.put("sf", ((AppCompatSeekBar) findViewById(hua.recognition.circle.R.id.sbSf)).getProgress());
            values.put("img", imagePath);
            LitePal.update(LogModel.class, values, clickModel.getId());


        } else {
            final LogModel model = new LogModel();
            model.setName(((EditText) findViewById(hua.recognition.circle.R.id.etName)).getText().toString());
            model.setZztime(((EditText) findViewById(hua.recognition.circle.R.id.etZztime)).getText().toString());
            model.setZl(((EditText) findViewById(hua.recognition.circle.R.id.etZl)).getText().toString());
            model.setDfs(((EditText) findViewById(hua.recognition.circle.R.id.etDfs)).getText().toString());
            model.setDes(((EditText) findViewById(hua.recognition.circle.R.id.etDes)).getText().toString());
            model.setGz(((AppCompatSeekBar) findViewById(hua.recognition.circle.R.id.sbGz)).getProgress());
            model.setSf(((AppCompatSeekBar) findViewById(hua.recognition.circle.R.id.sbSf)).getProgress());
            // imagePath is known to be non-null here because the earlier check returned on null;
            // appending "" yields its string form.
            model.setImg(imagePath + "");

            model.save();

            model.save();

        }


        // Reached only after validation passed and the record was written.
        finish();
        Toast toast = Toast
                .makeText(this, "", Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Static holder shaped like a Kotlin companion object, so callers write
     * AddActivity.Companion.start.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one so
         * the static field can be built.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Throws if model is null, but returns without starting anything if context is null.
         */
        public final void start(final Context context, final LogModel model) {
            Intrinsics.checkNotNullParameter(model, "model");
            if (context == null) {
                return;
            }
            // Anko builds the intent from the pair, so the record travels under "model", the key
            // initView reads back to enter edit mode.
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, AddActivity.class, new Pair[]{TuplesKt.to("model", model)});
        }
    }
}
