/*
 * Parses a media annotation from JSON into optional audio, video, image, text and animation
 * entries, with a caption and title. It also records whether more than one media entry is present.
 * Fields whose keys are absent stay null or false, and they are exposed through read-only getters.
 */
package com.dalralia.reader.model;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaAnnotation {
    private String audioUrl;
    private String videoUrl;
    private String imageUrl;
    private String text;
    private String animId;
    private String caption;
    private boolean hasMultiple;
    private boolean specialText;
    private String title;

    public static MediaAnnotation fromJson(String json) {
        MediaAnnotation ant = new MediaAnnotation();
        try {
            JSONObject object = new JSONObject(json);
            // Counts only audio, text, video, image and anim. caption, title and sptext do not add
            // to the count.
            int hasCount = 0;
            if (object.has("audio")) {
                ant.audioUrl = object.getString("audio");
                hasCount++;
            }
            if (object.has("text")) {
                ant.text = object.getString("text");
                hasCount++;
            }
            // Only the presence of the key matters; its value is never read.
            if (object.has("sptext")) {
                ant.specialText = true;
            }
            if (object.has("video")) {
                ant.videoUrl = object.getString("video");
                hasCount++;
            }
            if (object.has("image")) {
                ant.imageUrl = object.getString("image");
                hasCount++;
            }
            if (object.has("anim")) {
                ant.animId = object.getString("anim");
                hasCount++;
            }
            if (object.has("caption")) {
                ant.caption = object.getString("caption");
            }
            if (object.has("title")) {
                ant.title = object.getString("title");
            }
            // For example, audio plus image gives a count of 2 and sets hasMultiple. Text alone
            // with a caption gives 1 and leaves it false.
            if (hasCount > 1)
                ant.hasMultiple = true;

        } catch (JSONException e) {
            // On a parse error the partly filled annotation is still returned.
            e.printStackTrace();
        }
        return ant;
    }

    public boolean isHasMultiple() {
        return hasMultiple;
    }

    public boolean isSpecialText() {
        return specialText;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    public String getAnimId() {
        return animId;
    }

    public String getCaption() {
        return caption;
    }

    public String getTitle() {
        return title;
    }
}
