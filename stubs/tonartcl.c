/* Stand-in for the native tONaRTCl library: finds the key of the audio file after "--input". */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>
#include <sndfile.h>

/* Krumhansl-Kessler key profiles, tonic first. */
static const double MAJOR[12] = {6.35, 2.23, 3.48, 2.33, 4.38, 4.09, 2.52, 5.19, 2.39, 3.66, 2.29, 2.88};
static const double MINOR[12] = {6.33, 2.68, 3.52, 5.38, 2.60, 3.53, 2.54, 4.75, 3.98, 2.69, 3.34, 3.17};

/* Pearson correlation of the pitch-class profile with a key profile turned to the tonic. */
static double fit(const double *pcp, const double *profile, int tonic) {
  double mx = 0, my = 0, sxy = 0, sxx = 0, syy = 0;
  for (int i = 0; i < 12; i++) { mx += pcp[i] / 12; my += profile[i] / 12; }
  for (int i = 0; i < 12; i++) {
    double x = pcp[i] - mx, y = profile[(i + 12 - tonic) % 12] - my;
    sxy += x * y; sxx += x * x; syy += y * y;
  }
  return sxy / sqrt(sxx * syy);
}

/* 100 * type + pitch (type 0 major, 1 minor; pitch in semitones up from C), or -1. */
static int find_key(const char *path) {
  SF_INFO info = {0};
  SNDFILE *file = sf_open(path, SFM_READ, &info);
  if (!file) return -1;
  double pcp[12] = {0};
  float *block = malloc(sizeof(float) * 4096 * info.channels);
  sf_count_t frames;
  while ((frames = sf_readf_float(file, block, 4096)) > 0) {
    for (sf_count_t i = 0; i < frames; i++) {
      float mono = 0;
      for (int c = 0; c < info.channels; c++) mono += block[i * info.channels + c];
      block[i] = mono;
    }
    for (int note = 36; note < 96; note++) {
      double w = 2 * M_PI * 440 * pow(2, (note - 69) / 12.0) / info.samplerate;
      double coeff = 2 * cos(w), s1 = 0, s2 = 0;
      for (sf_count_t i = 0; i < frames; i++) {
        double s0 = block[i] + coeff * s1 - s2;
        s2 = s1; s1 = s0;
      }
      pcp[note % 12] += sqrt(s1 * s1 + s2 * s2 - coeff * s1 * s2);
    }
  }
  free(block);
  sf_close(file);
  int key = -1;
  double best = -2;
  for (int tonic = 0; tonic < 12; tonic++) {
    double major = fit(pcp, MAJOR, tonic), minor = fit(pcp, MINOR, tonic);
    if (major > best) { best = major; key = tonic; }
    if (minor > best) { best = minor; key = 100 + tonic; }
  }
  return key;
}

JNIEXPORT jint JNICALL Java_com_lorlarix_ZpltONaRTClJNIWrapper_nativeCall(JNIEnv *env, jobject self, jobjectArray args) {
  jsize count = (*env)->GetArrayLength(env, args);
  for (jsize i = 0; i + 1 < count; i++) {
    jstring arg = (*env)->GetObjectArrayElement(env, args, i);
    const char *text = (*env)->GetStringUTFChars(env, arg, NULL);
    int input = strcmp(text, "--input") == 0;
    (*env)->ReleaseStringUTFChars(env, arg, text);
    if (!input) continue;
    jstring path = (*env)->GetObjectArrayElement(env, args, i + 1);
    const char *file = (*env)->GetStringUTFChars(env, path, NULL);
    int key = find_key(file);
    (*env)->ReleaseStringUTFChars(env, path, file);
    return key;
  }
  return -1;
}
