/*
 * Turns one parsed animation record into an AnimationStep and queues it with AnimationManager2.
 * The clear and delay types get an empty placeholder object. Every other type reuses the object
 * registered at targetId, or, when that index is not yet in ObjectRegistry, builds and registers a
 * new one through ObjectFactory. The per-type helpers below replace negative arguments with
 * defaults before building the concrete step.
 */
package animation;

public class AnimationFactory {
	public static AnimationStep CreateAnimation(int sequence, int blocking, String type,
			int duration, int targetId, String type1, String string, float x1,
			float y1, float x2, float y2, int length, float scale) {
		
		// Stays null for an unknown type. In that case nothing is queued and null is returned.
		AnimationStep animation = null;
		// Placeholder target with index -1 and empty text, used for clear and delay steps.
		DisplayObject obj = new DisplayObject(-1, "", 0f, 0f);
		
		if(type.equals("clear")) {
			animation = CreateClearAnimation(sequence, blocking, obj);
		} else if(type.equals("delay")) {
			animation = CreateDelayAnimation(sequence, blocking, obj);

		} else {
			// True when this record creates the target object instead of finding it in the
			// registry.
			boolean relative = false;
			// An id at or past the registry size means the object does not exist yet. Ids are
			// expected to match registry positions, because ObjectRegistry appends objects in
			// creation order.
			if(targetId >= ObjectRegistry.objects.size()) {
				obj = ObjectFactory.CreateAnimationObject(targetId, type1, string, x1, y1, x2, y2, length, scale);	
				relative = true;
			} else {
				obj = ObjectRegistry.objects.get(targetId);
			}
			
			if(type.equals("audio")) {
				animation = CreateAudioAnimation(sequence, blocking, obj);
			} else if(type.equals("move")) {
				if(relative == true) {
					// For a new object, x1,y1 is its starting point, so the move becomes the
					// offset to x2,y2. A start of (10,20) and an end of (50,20) give a move of
					// (40,0).
					x1 = x2-x1;
					y1 = y2-y1;
				}
				animation = CreateMoveAnimation(sequence, blocking, obj, x1, y1);
			} else if(type.equals("zoom")) {
				// For an existing object, a negative target scale means it keeps its current
				// scale.
				if(relative == false && x2 < 0.f) x2 = obj.get_scale();
				animation = CreateZoomAnimation(sequence, blocking, obj, x2, y2);
			} else if(type.equals("fade")) {
				if(relative == false && x2 < 0.f) x2 = obj.get_alpha();
				// Alpha values are cut to whole numbers here, so 127.9 becomes 127.
				animation = CreateFadeAnimation(sequence, blocking, obj, (int)x2, (int)y2);
			} else if(type.equals("link")) {
				animation = CreateLinkAnimation(sequence, blocking, obj, x1, y1, x2, y2);
			} else if(type.equals("on")) {
				animation = CreateOnAnimation(sequence, blocking, obj);
			} else if(type.equals("off")) {
				animation = CreateOffAnimation(sequence, blocking, obj);
			}
		}
		
		if(animation != null) {
			// A negative duration keeps the 2000 ms default set in AnimationStep.
			if(duration >= 0) 
				animation.set_duration(duration);
			animation.print();
			// Steps are queued in the order the records are read; AnimationManager2 needs that
			// order to follow rising sequence numbers.
			AnimationManager2.add_animation(animation);
		}
		
		return animation;
	}

	public static AnimationStep CreateAudioAnimation(int sequence,
			int blocking, DisplayObject obj) {
		return new AudioAnimation(sequence, blocking, obj);
	}

	public static AnimationStep CreateClearAnimation(int sequence,
			int blocking, DisplayObject obj) {
		return new HideObjectsAnimation(sequence, blocking, obj);
	}

	public static AnimationStep CreateDelayAnimation(int sequence,
			int blocking, DisplayObject obj) {
		return new IdleAnimation(sequence, blocking, obj);
	}
	
	public static AnimationStep CreateFadeAnimation(int sequence,
			int blocking, DisplayObject obj, int x1, int x2) {
		// A negative start alpha becomes 0 and a negative end alpha becomes 255, so -1,-1 means a
		// full fade-in.
		if(x1 < 0)
			x1 = 0;
		if(x2 < 0)
			x2 = 255;
		return new FadeAnimation(sequence, blocking, obj, x1, x2);
	}
	
	public static AnimationStep CreateLinkAnimation(int sequence,
			int blocking, DisplayObject obj, float x1, float y1, float x, float y) {
		return new PercentAnimation(sequence, blocking, obj, x1, y1, x, y);
	}
	
	public static AnimationStep CreateMoveAnimation(int sequence,
			int blocking, DisplayObject obj, float x1, float y1) {
		return new TranslateAnimation(sequence, blocking, obj, x1, y1);
	}
	
	public static AnimationStep CreateOffAnimation(int sequence,
			int blocking, DisplayObject obj) {
		return new HideAnimation(sequence, blocking, obj);
	}
	
	public static AnimationStep CreateOnAnimation(int sequence,
			int blocking, DisplayObject obj) {
		return new ShowAnimation(sequence, blocking, obj);
	}
	
	public static AnimationStep CreateZoomAnimation(int sequence,
			int blocking, DisplayObject obj, float x1, float x2) {
		// A negative start scale becomes 0, and a negative end scale becomes
		// AppSettings.defaultZoomScale.
		if(x1 < 0.f)
			x1 = 0.f;
		if(x2 < 0.f)
			x2 = AppSettings.defaultZoomScale;
		return new ScaleAnimation(sequence, blocking, obj, x1, x2);
	}
}
