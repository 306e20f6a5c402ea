/*
 * Immutable holder for one upload: optional topic and source plus two string maps, tags and log
 * fields. The two-argument constructor leaves topic and source null. The maps are stored by
 * reference, so later changes by the caller show through.
 */
package com.elnolin.nezha.bean;

import java.util.Map;

public class LogData {
    private final String topic;
    private final String source;
    private final Map<String, String> tags;
    private final Map<String, String> logs;

    public LogData(Map<String, String> tags, Map<String, String> logs) {
        this(null, null, tags, logs);
    }

    public LogData(String topic, String source, Map<String, String> tags, Map<String, String> logs) {
        this.topic = topic;
        this.source = source;
        this.tags = tags;
        this.logs = logs;
    }

    public Map<String, String> getLogs() {
        return logs;
    }

    public String getSource() {
        return source;
    }

    public Map<String, String> getTags() {
        return tags;
    }

    public String getTopic() {
        return topic;
    }
}
