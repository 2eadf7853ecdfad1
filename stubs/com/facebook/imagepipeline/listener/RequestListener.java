// Stand-in for Fresco, React Native's image pipeline (it runs only under the JS runtime, which cannot run here): a listener of image requests.
package com.facebook.imagepipeline.listener;

public interface RequestListener {
}
