// Stand-in for the Baidu TTS SDK (com.baidu.tts). See SpeechSynthesizer.
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;
}
