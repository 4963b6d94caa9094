/* LoadingActivity loads the library "cpp-jni" when its class loads. No Java code declares a
 * native method, so the build makes this empty library for hosts that do not supply one. */
