package com.umeng.message;

/**
 * One entry of MessageQueue. The queue only stores, removes and returns entries, so the entry
 * itself carries no data yet.
 */
public class QueueEntry {

}
