package com.prisario.music.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.lb.library.UiHandler;
import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.entity.Music;
import com.prisario.music.entity.MusicSet;
import com.prisario.music.model.data.MusicSetManager;
import com.prisario.music.widget.MusicEvents;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Plays the play queue (BaseFragment.getPlayQueue()) with a MediaPlayer. The static calls send
 * an intent; onStartCommand does the work on the main thread and tells the screens through
 * BaseFragment: the song changed, the lists changed, and the progress while playing.
 */
public class MusicPlayService extends Service implements MediaPlayer.OnCompletionListener {

    private static final String TAG = "MusicPlayService";

    private static final String ACTION_PLAY = "music_action_play";
    private static final String ACTION_PLAY_AT = "music_action_play_at";
    private static final String ACTION_MOVE = "music_action_move";
    private static final String ACTION_REMOVE = "music_action_remove";
    private static final String ACTION_NEXT_RANDOM = "music_action_next_with_random";
    private static final String ACTION_TOGGLE = "music_action_toggle";
    private static final String ACTION_CLEAR = "music_action_clear";
    private static final String ACTION_STOP = "music_action_stop";

    private static final int PROGRESS_INTERVAL = 500;

    private static MusicPlayService instance;
    /**
     * The player screen's title and play button; run on the main thread when the song or the
     * play state changes.
     */
    private static Runnable stateListener;

    private MediaPlayer player;
    /**
     * True while the player holds a prepared song (playing or paused).
     */
    private boolean prepared;
    private Handler handler;
    private final Random random = new Random();

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player.isPlaying()) {
                BaseFragment.dispatchProgress(player.getCurrentPosition());
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * Makes the set's songs the queue and plays from the song; with a null song, none is current
     * and nothing plays until the random-next action picks one.
     */
    public static void play(Context context, MusicSet set, Music music) {
        Intent intent = new Intent(context, MusicPlayService.class).setAction(ACTION_PLAY);
        intent.putExtra("set", set);
        intent.putExtra("music", music);
        context.startService(intent);
    }

    public static void sendAction(Context context, String action) {
        context.startService(new Intent(context, MusicPlayService.class).setAction(action));
    }

    public static void playAt(Context context, int position) {
        Intent intent = new Intent(context, MusicPlayService.class).setAction(ACTION_PLAY_AT);
        intent.putExtra("position", position);
        context.startService(intent);
    }

    /**
     * Swaps two queue entries as the queue screen does; the current song stays current.
     */
    public static void moveQueueItem(Context context, int from, int to) {
        Intent intent = new Intent(context, MusicPlayService.class).setAction(ACTION_MOVE);
        intent.putExtra("from", from);
        intent.putExtra("to", to);
        context.startService(intent);
    }

    public static void removeFromQueue(Context context, Music music) {
        Intent intent = new Intent(context, MusicPlayService.class).setAction(ACTION_REMOVE);
        intent.putExtra("music", music);
        context.startService(intent);
    }

    /**
     * Something about the current song changed (the argument may be null): the screens hear it
     * with the current song.
     */
    public static void notifyMusicChanged(Context context, Music music) {
        UiHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                BaseFragment.dispatchSongChanged(BaseFragment.getPlayQueue().getCurrentMusic());
            }
        });
    }

    public static void notifyListChanged(Context context) {
        UiHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                BaseFragment.dispatchRefresh();
            }
        });
    }

    public static boolean isPlaying() {
        return instance != null && instance.player.isPlaying();
    }

    /**
     * Set by the player screen while it is shown, null otherwise.
     */
    public static void setStateListener(Runnable listener) {
        stateListener = listener;
    }

    /**
     * For tests: the player that plays the queue.
     */
    public MediaPlayer getPlayer() {
        return player;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }
        PlayQueue queue = BaseFragment.getPlayQueue();
        switch (intent.getAction()) {
            case ACTION_PLAY: {
                MusicSet set = (MusicSet) intent.getSerializableExtra("set");
                List<Music> list = MusicSetManager.getInstance().getMusicList(set);
                queue.setMusics(list, list.indexOf(intent.getSerializableExtra("music")));
                saveQueue();
                playCurrent();
                break;
            }
            case ACTION_PLAY_AT:
                queue.setCurrentIndex(intent.getIntExtra("position", 0));
                playCurrent();
                break;
            case ACTION_NEXT_RANDOM:
                playRandom();
                break;
            case ACTION_MOVE:
                // The queue screen has already moved its own rows: no refresh, which would disturb
                // a drag in progress.
                queue.swap(intent.getIntExtra("from", 0), intent.getIntExtra("to", 0));
                MusicEvents.execute(new SaveQueue(queue.getMusicList()));
                break;
            case ACTION_REMOVE: {
                Music music = (Music) intent.getSerializableExtra("music");
                boolean wasCurrent = music.equals(queue.getCurrentMusic());
                queue.remove(music);
                saveQueue();
                if (wasCurrent) {
                    stopPlayer();
                    BaseFragment.dispatchSongChanged(null);
                }
                break;
            }
            case ACTION_TOGGLE:
                toggle();
                break;
            case ACTION_CLEAR:
                stopPlayer();
                queue.setMusics(new ArrayList<Music>(), -1);
                saveQueue();
                BaseFragment.dispatchSongChanged(null);
                break;
            case ACTION_STOP:
                stopPlayer();
                stopSelf();
                break;
        }
        stateChanged();
        return START_NOT_STICKY;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        PlayQueue queue = BaseFragment.getPlayQueue();
        if (queue.size() > 0) {
            queue.setCurrentIndex((queue.getCurrentIndex() + 1) % queue.size());
            playCurrent();
            stateChanged();
        }
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        handler.removeCallbacks(progressTask);
        player.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Plays the queue's current song from its start, records the play and tells the screens.
     */
    private void playCurrent() {
        final Music music = BaseFragment.getPlayQueue().getCurrentMusic();
        stopPlayer();
        if (music != null) {
            try {
                player.setDataSource(music.getPath());
                player.prepare();
                prepared = true;
                player.start();
                startProgress();
                MusicEvents.execute(new Runnable() {
                    @Override
                    public void run() {
                        MusicSetManager.getInstance().addHistory(music);
                    }
                });
            } catch (IOException e) {
                Log.w(TAG, "Cannot play " + music.getPath(), e);
            }
        }
        BaseFragment.dispatchSongChanged(music);
    }

    /**
     * Another song of the queue, chosen at random; the same one when it is the only one.
     */
    private void playRandom() {
        PlayQueue queue = BaseFragment.getPlayQueue();
        int size = queue.size();
        if (size == 0) {
            return;
        }
        int current = queue.getCurrentIndex();
        int index;
        if (current < 0) {
            index = random.nextInt(size);
        } else if (size == 1) {
            index = current;
        } else {
            // One of the size - 1 others: skip over the current index.
            index = random.nextInt(size - 1);
            if (index >= current) {
                index++;
            }
        }
        queue.setCurrentIndex(index);
        playCurrent();
    }

    private void toggle() {
        if (!prepared) {
            playCurrent();
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(progressTask);
        } else {
            player.start();
            startProgress();
        }
    }

    private void stopPlayer() {
        handler.removeCallbacks(progressTask);
        player.reset();
        prepared = false;
    }

    private void startProgress() {
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    /**
     * Saves the queue off the main thread and has the screens re-read it.
     */
    private void saveQueue() {
        MusicEvents.execute(new SaveQueue(BaseFragment.getPlayQueue().getMusicList()));
        BaseFragment.dispatchRefresh();
    }

    private static void stateChanged() {
        if (stateListener != null) {
            stateListener.run();
        }
    }

    private static final class SaveQueue implements Runnable {
        private final List<Music> musics;

        SaveQueue(List<Music> musics) {
            this.musics = musics;
        }

        @Override
        public void run() {
            MusicSetManager.getInstance().saveQueue(musics);
        }
    }
}
