/*
 * Stand-in for the native library MicroLife behind com.valtetor.codec.EvrcVocoder, which no
 * registry serves: a plain lossy voice codec over JNI with the same calls. Input is 8 kHz mono
 * 16-bit little-endian PCM in 20 ms frames (160 samples, 320 bytes). A package is a 4-byte header
 * ('M', frame count, 0, 0) and 10 bytes a frame: a scale byte, then 16 signed 4-bit points (the
 * frame's averages over 10 samples each) and a zero byte. Decoding draws a line through the points, each at the middle of its samples.
 * Ten frames make 104 bytes; no package is 9 bytes long, the length of a heartbeat.
 */
#include <jni.h>
#include <stdlib.h>

#define SAMPLES 160
#define POINTS 16
#define FRAME_BYTES 10

static int encode(const unsigned char *pcm, int frames, unsigned char *out) {
    out[0] = 'M';
    out[1] = (unsigned char) frames;
    out[2] = 0;
    out[3] = 0;
    for (int f = 0; f < frames; f++) {
        const unsigned char *in = pcm + f * SAMPLES * 2;
        int avg[POINTS], peak = 0;
        for (int p = 0; p < POINTS; p++) {
            int sum = 0;
            for (int i = 0; i < SAMPLES / POINTS; i++) {
                int k = p * (SAMPLES / POINTS) + i;
                sum += (short) (in[2 * k] | (in[2 * k + 1] << 8));
            }
            avg[p] = sum / (SAMPLES / POINTS);
            if (abs(avg[p]) > peak) peak = abs(avg[p]);
        }
        int scale = (peak + 255) / 256;
        if (scale < 1) scale = 1;
        if (scale > 255) scale = 255;
        unsigned char *frame = out + 4 + f * FRAME_BYTES;
        frame[0] = (unsigned char) scale;
        for (int p = 0; p < POINTS; p += 2) {
            int q[2];
            for (int j = 0; j < 2; j++) {
                int v = (avg[p + j] * 14 + (avg[p + j] < 0 ? -scale * 256 : scale * 256)) / (scale * 512);
                q[j] = v < -8 ? -8 : v > 7 ? 7 : v;
            }
            frame[1 + p / 2] = (unsigned char) (((q[0] & 0xF) << 4) | (q[1] & 0xF));
        }
        frame[9] = 0;
    }
    return 4 + frames * FRAME_BYTES;
}

static int decode(const unsigned char *pkg, int length, unsigned char *out, int capacity) {
    if (length < 4 || pkg[0] != 'M') return -1;
    int frames = pkg[1];
    if (length != 4 + frames * FRAME_BYTES || frames * SAMPLES * 2 > capacity) return -1;
    for (int f = 0; f < frames; f++) {
        const unsigned char *frame = pkg + 4 + f * FRAME_BYTES;
        int scale = frame[0], value[POINTS];
        for (int p = 0; p < POINTS; p++) {
            int nibble = (frame[1 + p / 2] >> (p % 2 ? 0 : 4)) & 0xF;
            value[p] = (nibble >= 8 ? nibble - 16 : nibble) * scale * 256 / 7;
        }
        unsigned char *pcm = out + f * SAMPLES * 2;
        for (int k = 0; k < SAMPLES; k++) {
            /* each point stands at the middle of its 10 samples */
            int step = SAMPLES / POINTS, at = k < step / 2 ? 0 : k - step / 2;
            int p = at / step, next = p + 1 < POINTS ? p + 1 : p;
            int s = value[p] + (value[next] - value[p]) * (at % step) / step;
            if (s > 32767) s = 32767;
            if (s < -32768) s = -32768;
            pcm[2 * k] = (unsigned char) (s & 0xFF);
            pcm[2 * k + 1] = (unsigned char) ((s >> 8) & 0xFF);
        }
    }
    return frames * SAMPLES * 2;
}

JNIEXPORT jint JNICALL Java_com_valtetor_codec_EvrcVocoder_getEvrcPackage(JNIEnv *env, jclass cls,
        jbyteArray data, jshort frames, jbyteArray out) {
    if (data == NULL || out == NULL || frames <= 0) return -1;
    int length = (*env)->GetArrayLength(env, data), capacity = (*env)->GetArrayLength(env, out);
    if (frames * SAMPLES * 2 > length || 4 + frames * FRAME_BYTES > capacity || frames > 255) return -1;
    jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
    jbyte *o = (*env)->GetByteArrayElements(env, out, NULL);
    int n = encode((const unsigned char *) in, frames, (unsigned char *) o);
    (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, o, 0);
    return n;
}

JNIEXPORT jint JNICALL Java_com_valtetor_codec_EvrcVocoder_parseEvrcPackage(JNIEnv *env, jclass cls,
        jbyteArray data, jshort length, jbyteArray out) {
    if (data == NULL || out == NULL || length < 0 || length > (*env)->GetArrayLength(env, data)) return -1;
    jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
    jbyte *o = (*env)->GetByteArrayElements(env, out, NULL);
    int n = decode((const unsigned char *) in, length, (unsigned char *) o, (*env)->GetArrayLength(env, out));
    (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, o, n < 0 ? JNI_ABORT : 0);
    return n;
}
