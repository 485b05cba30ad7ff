/*
 * A callback invoked with the TopicEntry to play.
 */
package vn.allador.voca.listener;

import vn.allador.voca.entry.TopicEntry;

public interface PlayListener {
    void play(TopicEntry topic);
}
