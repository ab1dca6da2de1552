/*
 * Stand-in for the image-filter native library (libNativeImageProcessor) that the editors load:
 * the original is outside code that cannot be had for this host. Built by tools/prepare.sh.
 * Each function works in place on an array of ARGB pixels (one int a pixel) and keeps alpha.
 * These are the native methods of filter.FilterEffect.
 */
#include <jni.h>

static int clamp(int v) { return v < 0 ? 0 : v > 255 ? 255 : v; }

#define RED(p)   (((p) >> 16) & 0xff)
#define GREEN(p) (((p) >> 8) & 0xff)
#define BLUE(p)  ((p) & 0xff)
#define ARGB(p, r, g, b) ((jint) (((unsigned) (p) & 0xff000000u) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b)))

/* Adds amount (-255..255) to each colour channel. */
JNIEXPORT void JNICALL Java_filter_FilterEffect_brightness(JNIEnv *env, jclass cls, jintArray argb, jint amount) {
    jsize n = (*env)->GetArrayLength(env, argb);
    jint *px = (*env)->GetIntArrayElements(env, argb, NULL);
    for (jsize i = 0; i < n; i++) {
        jint p = px[i];
        px[i] = ARGB(p, RED(p) + amount, GREEN(p) + amount, BLUE(p) + amount);
    }
    (*env)->ReleaseIntArrayElements(env, argb, px, 0);
}

/* Stretches (factor > 1) or flattens (factor < 1) the tones around mid-grey. */
JNIEXPORT void JNICALL Java_filter_FilterEffect_contrast(JNIEnv *env, jclass cls, jintArray argb, jfloat factor) {
    jsize n = (*env)->GetArrayLength(env, argb);
    jint *px = (*env)->GetIntArrayElements(env, argb, NULL);
    for (jsize i = 0; i < n; i++) {
        jint p = px[i];
        px[i] = ARGB(p, (int) ((RED(p) - 128) * factor + 128.5f), (int) ((GREEN(p) - 128) * factor + 128.5f),
                (int) ((BLUE(p) - 128) * factor + 128.5f));
    }
    (*env)->ReleaseIntArrayElements(env, argb, px, 0);
}

/* Moves each pixel away from (level > 1) or towards (level < 1; 0 = grey) its luminance. */
JNIEXPORT void JNICALL Java_filter_FilterEffect_saturation(JNIEnv *env, jclass cls, jintArray argb, jfloat level) {
    jsize n = (*env)->GetArrayLength(env, argb);
    jint *px = (*env)->GetIntArrayElements(env, argb, NULL);
    for (jsize i = 0; i < n; i++) {
        jint p = px[i];
        float lum = 0.299f * RED(p) + 0.587f * GREEN(p) + 0.114f * BLUE(p);
        px[i] = ARGB(p, (int) (lum + (RED(p) - lum) * level + 0.5f), (int) (lum + (GREEN(p) - lum) * level + 0.5f),
                (int) (lum + (BLUE(p) - lum) * level + 0.5f));
    }
    (*env)->ReleaseIntArrayElements(env, argb, px, 0);
}

/* Blends each pixel towards color by depth (0 = unchanged, 1 = the colour itself). */
JNIEXPORT void JNICALL Java_filter_FilterEffect_colorOverlay(JNIEnv *env, jclass cls, jintArray argb, jint color, jfloat depth) {
    jsize n = (*env)->GetArrayLength(env, argb);
    jint *px = (*env)->GetIntArrayElements(env, argb, NULL);
    for (jsize i = 0; i < n; i++) {
        jint p = px[i];
        px[i] = ARGB(p, (int) (RED(p) + (RED(color) - RED(p)) * depth + 0.5f),
                (int) (GREEN(p) + (GREEN(color) - GREEN(p)) * depth + 0.5f),
                (int) (BLUE(p) + (BLUE(color) - BLUE(p)) * depth + 0.5f));
    }
    (*env)->ReleaseIntArrayElements(env, argb, px, 0);
}

/* Maps each channel through its own 256-entry tone curve. */
JNIEXPORT void JNICALL Java_filter_FilterEffect_toneCurve(JNIEnv *env, jclass cls, jintArray argb,
        jintArray red, jintArray green, jintArray blue) {
    jsize n = (*env)->GetArrayLength(env, argb);
    jint r[256], g[256], b[256];
    (*env)->GetIntArrayRegion(env, red, 0, 256, r);
    (*env)->GetIntArrayRegion(env, green, 0, 256, g);
    (*env)->GetIntArrayRegion(env, blue, 0, 256, b);
    if ((*env)->ExceptionCheck(env)) return;
    jint *px = (*env)->GetIntArrayElements(env, argb, NULL);
    for (jsize i = 0; i < n; i++) {
        jint p = px[i];
        px[i] = ARGB(p, r[RED(p)], g[GREEN(p)], b[BLUE(p)]);
    }
    (*env)->ReleaseIntArrayElements(env, argb, px, 0);
}

/* Darkens towards the corners: a pixel at the corner keeps (1 - strength) of its colour. */
JNIEXPORT void JNICALL Java_filter_FilterEffect_vignette(JNIEnv *env, jclass cls, jintArray argb, jint width, jint height, jfloat strength) {
    jsize n = (*env)->GetArrayLength(env, argb);
    if (width <= 0 || (jlong) width * height > n) return;
    jint *px = (*env)->GetIntArrayElements(env, argb, NULL);
    float cx = (width - 1) / 2.0f, cy = (height - 1) / 2.0f, corner = cx * cx + cy * cy;
    for (jint y = 0; y < height; y++) {
        for (jint x = 0; x < width; x++) {
            float d = corner > 0 ? ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / corner : 0;
            float k = 1 - strength * d;
            jint p = px[y * width + x];
            px[y * width + x] = ARGB(p, (int) (RED(p) * k + 0.5f), (int) (GREEN(p) * k + 0.5f), (int) (BLUE(p) * k + 0.5f));
        }
    }
    (*env)->ReleaseIntArrayElements(env, argb, px, 0);
}
