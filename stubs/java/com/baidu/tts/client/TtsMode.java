// Stand-in for the Baidu TTS SDK (com.baidu.tts), which no registry serves. See SpeechSynthesizer.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
