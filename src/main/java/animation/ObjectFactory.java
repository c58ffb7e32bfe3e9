/*
 * Builds the display object named by type for a record whose target does not exist yet, applies
 * scale as the text size for text or the stroke width for link, and registers the object in
 * ObjectRegistry.
 */
package animation;

public class ObjectFactory {

	public static DisplayObject CreateAnimationObject(int index, String type, String string, float x1, float y1, float x2, float y2, int length, float scale) {
		DisplayObject obj = null;

		if(type.equals("text")) {
			// x1,y1 become the pivot for text and audio objects.
			obj = new TextObject(index, string, x1, y1);
		} else if(type.equals("audio")) {
			obj = new AudioObject(index, string, x1, y1);
		} else if(type.equals("link")) {
			obj = new ArrowObject(index, string, x1, y1, x2, y2);
		} else if(type.equals("line")) {
			obj = new LineObject(index, string, x1, y1, x2, y2);
		}

		// A negative scale keeps the default paint values.
		if(scale >= 0.f) {
			if(type.equals("text"))
				obj.set_text_size(scale);
			else if(type.equals("link"))
				obj.set_stroke_width(scale);
		}

		// An object of unknown type is returned as null and not registered.
		if(obj == null) return obj;
		ObjectRegistry.add_object(obj);
		return obj;
	}
}
