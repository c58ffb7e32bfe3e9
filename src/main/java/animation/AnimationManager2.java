/*
 * Holds the global list of animation steps and plays them in sequence groups. create_animation
 * loads data on a background thread. restart_animation then tears down old steps, parses the
 * loaded text into steps through AnimationFactory and starts the first group. pull_next_animation
 * is the scheduler: it starts every step of the next sequence level and counts the non-blocking
 * ones. Each non-blocking step calls back into it when it finishes, and the next level starts only
 * when that count reaches zero.
 */
package animation;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import logging.Logger;

public class AnimationManager2 {
	public static List<AnimationStep> animations = new ArrayList<AnimationStep>();
	/**
	 * sequenceLevel is the sequence being played, pendingCount is how many started non-blocking
	 * steps are still running, and nextIndex is the first step not yet started.
	 */
	public static int sequenceLevel, pendingCount, nextIndex;
	
	public static boolean ready = false;
	
	public static synchronized void add_animation(AnimationStep anim) {
		animations.add(anim);
	}
	
	public static void create_animation() {        
		Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
            	AnimationDataLoader.load_data_from_file();
            	// Polls until the loader reports completion, and returns early once the activity
            	// has set stopped.
            	while(AnimationDataLoader.loaded == false) {
            		if(AppSettings.stopped == true) return;
            	}
            	restart_animation();
            }
        });
        thread.start();

	}

	public static void destroy_animation() {
		// Setting stopped makes running step threads and the load wait exit.
		AppSettings.stopped = true;
		for(int i = 0; i < animations.size(); i++) {
			animations.get(i).destroy();
		}
		animations.clear();
		ObjectRegistry.clear_object_list();
	}

	public static synchronized void initialize_animation() {
		// Resetting sequenceLevel to 0 makes the first pull skip the pending-count decrement.
		sequenceLevel = pendingCount = nextIndex = 0;
		pull_next_animation();
	}

	public static void pause_animation() {
		for(int i = 0; i < animations.size(); i++) {
			animations.get(i).pause_animation();
		}
	}
	
	public static void resume_animation() {
		for(int i = 0; i < animations.size(); i++) {
			animations.get(i).resume_animation();
		}
	}

	public static synchronized void pull_next_animation() {
		// Each finished non-blocking step lands here; the call returns until the last pending step
		// of the current level is done.
		if(sequenceLevel > 0) {
			pendingCount--;
			if(pendingCount > 0)
				return;
		} 
		
		sequenceLevel++;
		pendingCount = 0;
		// Take steps of sequences 1, 1, 2, with both sequence-1 steps non-blocking. The first call
		// starts both and stops at the sequence-2 step, because pendingCount is 2. If a level has
		// only blocking steps, pendingCount stays 0 and the loop goes straight on to the next
		// level.
		while(nextIndex < animations.size()) {
			AnimationStep anim = animations.get(nextIndex);
			
			if(anim.sequence > sequenceLevel) {
				if(pendingCount > 0)
					break;
				
				// Moves up one level per pass. A gap in sequence numbers is skipped only while no
				// non-blocking step is waiting.
				sequenceLevel++;
			}
			
			if(anim.sequence < sequenceLevel) {
				Logger.info("Error: Invalid Animation Sequence List. Cur seq: "+sequenceLevel+
						"anim seq: "+anim.sequence);
				break;
			}
			
			if(anim.sequence == sequenceLevel) {
				// Only blocking == 0 steps are counted, because only those call back from
				// after_animation.
				if(anim.blocking == 0) {
					pendingCount++;
				}
				// The target is told about the step before the step's thread starts.
				anim.target.set_animation(anim);
				anim.start_animation();

				nextIndex++;
			}
		}
	}

	public static synchronized void read_animation_data() {
		if(AnimationDataLoader.loaded == false) return;
		
		String data = AnimationDataLoader.data;
		
		// Records are separated by ';' and fields by ','. Each record holds 13 fields, in the
		// order read below.
		StringTokenizer code_tokenizer = new StringTokenizer(data, ";");
		
		int seq_no = 0;
		int record_seq_no = 1;
		
		while(code_tokenizer.hasMoreTokens()) {
			StringTokenizer st = new StringTokenizer(code_tokenizer.nextToken(), ",");
			while(st.hasMoreTokens()) {
				// Delays of 0, 5, 5, 0 give sequence numbers 1, 2, 2, 3: a zero always opens a
				// sequence, and a run of non-zero records shares one.
				int delay = Integer.parseInt(st.nextToken());
				
				// 0 starts a new sequence; the first non-zero record after it starts another
				if(delay == 0) {
					seq_no++;
					record_seq_no = 1;
				} else if(record_seq_no != 0) {
					seq_no++;
					record_seq_no = 0;
				}
				
				int blocking = Integer.parseInt(st.nextToken());
				String type = st.nextToken(); 
				int duration = Integer.parseInt(st.nextToken());
				int targetId = Integer.parseInt(st.nextToken());
				String type1 = st.nextToken();
				String string = st.nextToken();
				// x1,y1 are always turned from dp into px. x2,y2 are converted only for moves and
				// for link or line objects, since for zoom and fade they carry scale or alpha
				// values.
				float x1 = AnimationActivity.pxFromDp(Float.parseFloat(st.nextToken())); 
				float y1 = AnimationActivity.pxFromDp(Float.parseFloat(st.nextToken()));
				float x2 = Float.parseFloat(st.nextToken());
				float y2 = Float.parseFloat(st.nextToken());
				if(type.equals("move") || type1.equals("link") || type1.equals("line")){ 
					x2 = AnimationActivity.pxFromDp(x2);
					y2 = AnimationActivity.pxFromDp(y2);
				} 
				
				int length = Integer.parseInt(st.nextToken());
				// Converted to px because ObjectFactory uses it as a text size or a stroke width.
				float scale = AnimationActivity.pxFromDp(Float.parseFloat(st.nextToken()));
				
				AnimationFactory.CreateAnimation(seq_no, blocking, type, duration, targetId, type1, string, x1, y1, x2, y2, length, scale);
			}
		}
	}
	
	public static void restart_animation() {
		// ready is cleared while the lists are rebuilt and set again once all steps are parsed.
		ready = false;
		destroy_animation();
		// stopped must be cleared after destroy_animation sets it, or new step threads would exit
		// at once.
		AppSettings.stopped = false;
		read_animation_data();
		ready = true;
		initialize_animation();
	}
}
