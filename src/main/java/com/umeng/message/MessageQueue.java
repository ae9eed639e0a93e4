/*
 * Keeps queue entries in one shared first-in, first-out list: enqueue adds at the tail, and
 * dequeue takes from the head or returns null when the queue is empty.
 */
package com.umeng.message;

import android.annotation.TargetApi;

import com.umeng.message.QueueEntry;

import java.util.LinkedList;

public class MessageQueue {

	private LinkedList<QueueEntry> entries = new LinkedList<QueueEntry>();

	private static MessageQueue instance;

	private MessageQueue() {

	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized MessageQueue getInstance() {

		if (instance == null) {
			instance = new MessageQueue();
		}

		return instance;
	}

	public void enqueue(QueueEntry entry) {
		entries.addLast(entry);
	}

	/**
	 * pollFirst needs API level 9.
	 */
	@TargetApi(9)
	public QueueEntry dequeue() {
		return entries.pollFirst();
	}

	/**
	 * Remove the entry from the queue.
	 * 
	 * @param entry
	 *            The entry to be removed.
	 */
	public void remove(QueueEntry entry) {
		entries.remove(entry);
	}

	public int size() {
		return entries.size();
	}

	/**
	 * Returns the queue's own list, so any change made through it changes the queue.
	 */
	public LinkedList<QueueEntry> getEntries() {
		return entries;
	}

}
