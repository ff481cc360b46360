package com.renvoria.cameralibrary.camera.view;

public class CameraContainer {
}
