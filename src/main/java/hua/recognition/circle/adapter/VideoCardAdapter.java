/*
 * Keeps its own list of MediaModel and gives StackCardsView one newly inflated card per entry,
 * labelled with the model's name. setData and removeItem change that list and then notify the
 * view.
 */
package hua.recognition.circle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beyondsw.lib.widget.StackCardsView;
import com.quexin.pickmedialib.MediaModel;
import com.wauui.dshtn.wa.R;

import java.util.ArrayList;
import java.util.List;

/** The local videos as cards, one a video, named by its file. */
public class VideoCardAdapter extends StackCardsView.Adapter {
    /**
     * Holds a copy of what setData was given, so later changes to the caller's list don't reach
     * the cards.
     */
    private final List<MediaModel> data = new ArrayList<>();

    public void setData(List<MediaModel> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public void removeItem(int position) {
        // position must be within 0 to getCount() - 1, or ArrayList throws
        // IndexOutOfBoundsException.
        data.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, StackCardsView parent) {
        // Inflates a fresh card on every call without using convertView. Passing parent with false
        // takes its layout params without adding the card to it.
        View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_card, parent, false);
        ((TextView) card.findViewById(R.id.name)).setText(data.get(position).getName());
        return card;
    }
}
