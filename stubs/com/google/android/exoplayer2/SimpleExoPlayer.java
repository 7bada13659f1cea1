// Stand-in for ExoPlayer 2's SimpleExoPlayer: plays nothing. prepare() opens the source's media off
// the main thread; listeners see STATE_BUFFERING, then STATE_READY once it opened, or onPlayerError
// and STATE_IDLE when it could not. Callbacks are posted on the main thread. No decoding or drawing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    /** Counts prepare calls, so the result of an older one is dropped. */
    private int preparations;
    private boolean released;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(final MediaSource mediaSource) {
        final int preparation = ++preparations;
        setPlaybackState(STATE_BUFFERING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                IOException failure = null;
                try {
                    mediaSource.prepareSource();
                } catch (IOException e) {
                    failure = e;
                }
                final IOException error = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (released || preparation != preparations) {
                            return;
                        }
                        if (error == null) {
                            // The stub reaches STATE_READY as soon as the source opens, without
                            // buffering any media. ExoPlayer reaches that state only once enough
                            // data is buffered to play.
                            setPlaybackState(STATE_READY);
                        } else {
                            reportError(ExoPlaybackException.createForSource(error));
                            setPlaybackState(STATE_IDLE);
                        }
                    }
                });
            }
        }, "SimpleExoPlayer").start();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            reportStateChanged();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /** Drops the listeners and any result still to come. */
    public void release() {
        released = true;
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    private void setPlaybackState(int playbackState) {
        this.playbackState = playbackState;
        reportStateChanged();
    }

    private void reportStateChanged() {
        final boolean playWhenReady = this.playWhenReady;
        final int playbackState = this.playbackState;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : new ArrayList<>(listeners)) {
                    listener.onPlayerStateChanged(playWhenReady, playbackState);
                }
            }
        });
    }

    private void reportError(final ExoPlaybackException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : new ArrayList<>(listeners)) {
                    listener.onPlayerError(error);
                }
            }
        });
    }
}
