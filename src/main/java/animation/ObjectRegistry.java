/*
 * Keeps the created display objects in creation order, so an object's position also serves as its
 * target id in animation records.
 */
package animation;

import java.util.ArrayList;
import java.util.List;

public class ObjectRegistry {
	public static List<DisplayObject> objects = new ArrayList<DisplayObject>();
	
	public static void add_object(DisplayObject obj) {
		objects.add(obj);
	}

	/**
	 * Lets each object release itself before the list is emptied; the next load registers objects
	 * from position 0 again.
	 */
	public static synchronized void clear_object_list() {
		for(int i = 0; i < objects.size(); i++) {
			objects.get(i).destroy();
		}
		objects.clear();
	}
}
