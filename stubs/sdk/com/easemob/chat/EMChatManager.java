/*
 * Stand-in for the EaseMob IM SDK (not served by any registry). The IM service is not rebuilt:
 * a run hands an incoming message to receiveMessage, as the service's connection would, and the
 * registered listeners get it; sent messages are kept in order. Nothing here answers by itself.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatManager {
    public interface MessageListener {
        void onMessage(EMMessage message);
    }

    private static final EMChatManager instance = new EMChatManager();
    private final List<MessageListener> listeners = new ArrayList<>();
    private final List<EMMessage> sent = new ArrayList<>();
    private int unread;

    public static EMChatManager getInstance() {
        return instance;
    }

    public synchronized int getUnreadMsgsCount() {
        return unread;
    }

    public synchronized void addMessageListener(MessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized void sendMessage(EMMessage message) {
        sent.add(message);
    }

    public synchronized List<EMMessage> getSentMessages() {
        return new ArrayList<>(sent);
    }

    /**
     * Delivers a message from the service: it counts as unread and every listener gets it.
     */
    public void receiveMessage(EMMessage message) {
        List<MessageListener> copy;
        synchronized (this) {
            unread++;
            copy = new ArrayList<>(listeners);
        }
        for (MessageListener listener : copy) {
            listener.onMessage(message);
        }
    }
}
