/*
 * Base for the objects the animation draws. Each keeps an alpha, scale, translation and pivot set
 * by animation steps, plus a TextPaint whose font is chosen from the script of its text. draw
 * applies these as canvas transforms and then hands off to draw_object, which subclasses
 * implement. The empty pause, resume, set_animation and destroy hooks let subclasses react to step
 * events.
 */
package animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextPaint;

import logging.Logger;

public class DisplayObject {
    public int alpha;
    public float scale, translationX, translationY, pivotX, pivotY, percent;
    public String text;

    public boolean visible;
    public TextPaint paint;

    public DisplayObject(int index, String text, float pivotX, float pivotY) {
        this.text = text;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        // Starts hidden; AnimationStep.before_animation makes it visible.
        visible = false;
        alpha = 255;
        scale = AppSettings.defaultScale;
        translationX = translationY = 0.f;
        percent = AppSettings.defaultPercent;
        paint = new TextPaint();

        set_default_paint_attributes();
    }

    public void set_default_paint_attributes() {
        // Fixed default size, which ObjectFactory may override with set_text_size.
        paint.setTextSize(50f);
        paint.setStrokeWidth(AppSettings.strokeWidth);
        paint.setAntiAlias(true);
        // text must already be assigned and non-null, because its characters are scanned.
        paint.setTypeface(get_typeface_from_language());
        paint.setColor(Color.BLACK);
    }

    public void set_alpha(int alpha) {
        this.alpha = alpha;
    }
    public void set_scale(float scale) {
        this.scale = scale;
    }
    public void set_percent(float percent) {
        this.percent = percent;
    }
    public void set_translation(float x, float y) {
        translationX = x;
        translationY = y;
    }

    public void set_text_size(float size) {
        paint.setTextSize(size);
    }
    public void set_stroke_width(float width) {
        paint.setStrokeWidth(width);
    }

    public void set_visible(boolean flag) {
        visible = flag;
    }

    public int get_alpha() {
        return alpha;
    }
    public float get_scale() {
        return scale;
    }
    public PointF get_translation() {
        // Returns a new PointF, so changing it does not move the object.
        PointF res = new PointF();
        res.x = translationX;
        res.y = translationY;
        return res;
    }

    public Typeface get_typeface_from_language() {
        String lang = "English";
        // The last Bengali or Arabic character decides the font: Bengali text containing one later
        // Arabic letter gets the Arabic font. Text with neither script uses the default.
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch >= '\u0980' && ch <= '\u09FF') {
                lang = "Bengali";
            } else if (ch >= '\u0600' && ch <= '\u06FF') {
                lang = "Arabic";
            }
        }

        Logger.info("Text: " + text);
        Logger.info("Language:" + lang);

        if (lang.equals("Arabic")) {
            return AppSettings.arabicTypeface;
        } else if (lang.equals("Bengali")) {
            return AppSettings.bengaliTypeface;
        } else return AppSettings.defaultTypeface;
    }

    public void draw(Canvas canvas) {
        if (visible == false) return;

        // save and restore keep these transforms from carrying over to other objects drawn on the
        // same canvas.
        canvas.save();

        paint.setAlpha(alpha);
        // Maps design units to the screen, then translates, then scales about the pivot. With
        // scale 2 about pivot (10,10), the point (15,10) maps to (20,10) before translation.
        canvas.scale(AppSettings.screenScale, AppSettings.screenScale);
        canvas.translate(translationX, translationY);
        canvas.translate(pivotX, pivotY);
        canvas.scale(scale, scale);
        canvas.translate(-pivotX, -pivotY);

        draw_object(canvas);

        canvas.restore();
    }

    public void draw_object(Canvas canvas) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void set_animation(AnimationStep anim) {
    }

    public void destroy() {
    }
}
