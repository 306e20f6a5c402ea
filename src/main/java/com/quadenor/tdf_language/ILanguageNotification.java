package com.quadenor.tdf_language;

/**
 * 语言包加载接口
 */
public interface ILanguageNotification {
    /**
     * s is the "filePath" extra of the load broadcast, and is null when the sender leaves it out.
     */
    void languageSourcesLoadComplete(String s);
}
