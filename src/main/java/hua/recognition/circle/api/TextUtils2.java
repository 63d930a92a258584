package hua.recognition.circle.api;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import hua.recognition.circle.App;

/** Text checks and HTML for the app's pages. */
public final class TextUtils2 {
    /**
     * Loaded on the first check and then kept for the life of the process.
     */
    private static List<String> sensitiveWords;

    private TextUtils2() {
    }

    /** Whether text holds a word of assets/sensitive_words.txt (one word a line). */
    public static boolean containsSensitiveWord(String text) {
        if (sensitiveWords == null) {
            List<String> words = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    App.getContext().getAssets().open("sensitive_words.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    // Words are trimmed and blank lines skipped, so no empty word can match every
                    // text.
                    if (!line.trim().isEmpty()) words.add(line.trim());
                }
            } catch (Exception e) {
                // The list stays unset after a failure, so the next check tries to read the file
                // again.
                throw new IllegalStateException("assets/sensitive_words.txt can't be read", e);
            }
            sensitiveWords = words;
        }
        for (String word : sensitiveWords) {
            // A plain, case-sensitive substring match. text must not be null.
            if (text.contains(word)) return true;
        }
        return false;
    }

    /** A whole page around an HTML fragment, scaled to the screen's width. */
    public static String toHtml(String content) {
        // A null content gives an empty body.
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "</head><body>" + (content == null ? "" : content) + "</body></html>";
    }
}
