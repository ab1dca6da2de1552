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

typedef jint (*pixel_op)(jint p, const void *arg);

/* Replaces every pixel of the array by op(pixel, arg). */
static void each_pixel(JNIEnv *env, jintArray argb, pixel_op op, const void *arg) {
    jsize n = (*env)->GetArrayLength(env, argb);
    jint *px = (*env)->GetIntArrayElements(env, argb, NULL);
    for (jsize i = 0; i < n; i++) px[i] = op(px[i], arg);
    (*env)->ReleaseIntArrayElements(env, argb, px, 0);
}

static jint brighten(jint p, const void *arg) {
    int amount = *(const jint *) arg;
    return ARGB(p, RED(p) + amount, GREEN(p) + amount, BLUE(p) + amount);
}

static int stretch(int v, float factor) { return (int) ((v - 128) * factor + 128.5f); }

static jint contrast(jint p, const void *arg) {
    float f = *(const jfloat *) arg;
    return ARGB(p, stretch(RED(p), f), stretch(GREEN(p), f), stretch(BLUE(p), f));
}

static jint saturate(jint p, const void *arg) {
    float level = *(const jfloat *) arg;
    float lum = 0.299f * RED(p) + 0.587f * GREEN(p) + 0.114f * BLUE(p);
    return ARGB(p, (int) (lum + (RED(p) - lum) * level + 0.5f), (int) (lum + (GREEN(p) - lum) * level + 0.5f),
            (int) (lum + (BLUE(p) - lum) * level + 0.5f));
}

struct overlay { jint color; jfloat depth; };

static int towards(int v, int target, float depth) { return (int) (v + (target - v) * depth + 0.5f); }

static jint overlay(jint p, const void *arg) {
    const struct overlay *o = arg;
    return ARGB(p, towards(RED(p), RED(o->color), o->depth), towards(GREEN(p), GREEN(o->color), o->depth),
            towards(BLUE(p), BLUE(o->color), o->depth));
}

struct curves { jint r[256], g[256], b[256]; };

static jint curve(jint p, const void *arg) {
    const struct curves *c = arg;
    return ARGB(p, c->r[RED(p)], c->g[GREEN(p)], c->b[BLUE(p)]);
}

/* Adds amount (-255..255) to each colour channel. */
JNIEXPORT void JNICALL Java_filter_FilterEffect_brightness(JNIEnv *env, jclass cls, jintArray argb, jint amount) {
    each_pixel(env, argb, brighten, &amount);
}

/* Stretches (factor > 1) or flattens (factor < 1) the tones around mid-grey. */
JNIEXPORT void JNICALL Java_filter_FilterEffect_contrast(JNIEnv *env, jclass cls, jintArray argb, jfloat factor) {
    each_pixel(env, argb, contrast, &factor);
}

/* Moves each pixel away from (level > 1) or towards (level < 1; 0 = grey) its luminance. */
JNIEXPORT void JNICALL Java_filter_FilterEffect_saturation(JNIEnv *env, jclass cls, jintArray argb, jfloat level) {
    each_pixel(env, argb, saturate, &level);
}

/* Blends each pixel towards color by depth (0 = unchanged, 1 = the colour itself). */
JNIEXPORT void JNICALL Java_filter_FilterEffect_colorOverlay(JNIEnv *env, jclass cls, jintArray argb, jint color, jfloat depth) {
    struct overlay o = {color, depth};
    each_pixel(env, argb, overlay, &o);
}

/* Maps each channel through its own 256-entry tone curve. */
JNIEXPORT void JNICALL Java_filter_FilterEffect_toneCurve(JNIEnv *env, jclass cls, jintArray argb,
        jintArray red, jintArray green, jintArray blue) {
    struct curves c;
    (*env)->GetIntArrayRegion(env, red, 0, 256, c.r);
    (*env)->GetIntArrayRegion(env, green, 0, 256, c.g);
    (*env)->GetIntArrayRegion(env, blue, 0, 256, c.b);
    if ((*env)->ExceptionCheck(env)) return;
    each_pixel(env, argb, curve, &c);
}

/* Darkens towards the corners: a pixel at the corner keeps (1 - strength) of its colour. */
JNIEXPORT void JNICALL Java_filter_FilterEffect_vignette(JNIEnv *env, jclass cls, jintArray argb, jint width, jint height, jfloat strength) {
    jsize n = (*env)->GetArrayLength(env, argb);
    if (width <= 0 || height <= 0 || (jlong) width * height > n) return;
    jint *px = (*env)->GetIntArrayElements(env, argb, NULL);
    float cx = (width - 1) / 2.0f, cy = (height - 1) / 2.0f, corner = cx * cx + cy * cy;
    for (jint y = 0; y < height; y++) {
        for (jint x = 0; x < width; x++) {
            float k = 1 - strength * (corner > 0 ? ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / corner : 0);
            jint p = px[y * width + x];
            px[y * width + x] = ARGB(p, (int) (RED(p) * k + 0.5f), (int) (GREEN(p) * k + 0.5f), (int) (BLUE(p) * k + 0.5f));
        }
    }
    (*env)->ReleaseIntArrayElements(env, argb, px, 0);
}
