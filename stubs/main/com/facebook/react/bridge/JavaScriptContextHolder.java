// Stand-in for React Native's JavaScriptContextHolder (the real library runs only on a phone).
package com.facebook.react.bridge;

public class JavaScriptContextHolder {}
