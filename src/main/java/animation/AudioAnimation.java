/*
 * An animation step that plays an audio file named by the target's text once its frames have run,
 * and delays the end of the step until the media ends. after_animation starts playback instead of
 * finishing. media_finished, reached from the completion listener or from a failed start, releases
 * the player and only then calls the base after_animation. The prepared and playing flags gate
 * pause and resume, so those act only on media that has started.
 */
package animation;

import android.media.AudioManager;
import android.media.MediaPlayer;

import logging.Logger;

public class AudioAnimation extends AnimationStep implements MediaPlayer.OnCompletionListener {
	/**
	 * Both media_finished and destroy release this player.
	 */
	public MediaPlayer player = new MediaPlayer();
	public boolean prepared = false;
	public boolean playing = false;
	/**
	 * Position in milliseconds, saved on pause and sought to on resume.
	 */
	public int pausePosition;
	
	
	public AudioAnimation(int start_frame, int target_frame, DisplayObject target) {
		super(start_frame, target_frame, target);
	}

	
	@Override
	public void before_animation() {
		super.before_animation();
	}
	
	/**
	 * Does not call super, so the step does not end here; the base after_animation runs later from
	 * media_finished.
	 */
	@Override
	public void after_animation() {
		start_audio();
	}
	
	@Override
	public void during_animation() {
		super.during_animation();
	}
	
	@Override
	public void destroy(){
		player.release();
		super.destroy();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Logger.i("Media: On Completion of Media");
		media_finished();
	}
	
	/**
	 * Shared end path for normal completion and for a failed start, so the step still finishes
	 * when a file cannot be played.
	 */
	public void media_finished(){
		player.release();
		prepared = false;
		playing = false;
		super.after_animation();
	}
	
	@Override
	public void pause_animation() {
		// the media has not been started
		if(prepared == false) return;
		
		if(playing == true){
			player.pause();
			pausePosition = player.getCurrentPosition();
			playing = false;
		}else{
			Logger.i("Meida is not playing, but pause is called.");
		}
	}
	
	@Override
	public void resume_animation() {
		// the media has not been started
		if(prepared == false) return;
		
		if(playing == false){
			try{
				// Seeks back to the saved position before starting again.
				player.seekTo(pausePosition);
				player.start();
			}catch(Exception e){
				e.printStackTrace();
			}
			playing = true;
		}else{
			Logger.i("Meida is already playing, but resume is called.");
		}
	}
	
	public void start_audio(){
		String text = target.text;
		// The target's text is used as a file name under basePath, so text "clip.mp3" becomes
		// basePath + "/clip.mp3".
		String url = AppSettings.basePath + "/" + text;
		
		int source = AppSettings.startSequence;
		// source 1 means the files are read from the internet
		if(source == 1) start_audio_from_internet(url);
		else  start_audio_from_device(url);
		
	}

	public void start_audio_from_device(String path){
		
		// reset returns the player to its idle state so that setDataSource is allowed.
		player.reset();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
	      
		
		try {
			player.setDataSource(path);
			// prepare blocks until the source is ready, which for a URL includes network access on
			// the calling thread.
			player.prepare();
			// The listener is set before start so the end of playback reaches onCompletion.
			player.setOnCompletionListener(this);
			player.start();
			playing = true;
			prepared = true;
	    } catch (Exception e) {
	       	Logger.e(e, "Could not play: " + path);
	       	media_finished();
	    }          
		
	}
	
	public void start_audio_from_internet(String path){
		
		player.reset();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		try {
			player.setDataSource(path);
			player.prepare();
			player.setOnCompletionListener(this);
			player.start();
			playing = true;
			prepared = true;
	    } catch (Exception e) {
	       	Logger.e(e, "Could not play: " + path);
	       	media_finished();
	    }
		
		
	}
}
