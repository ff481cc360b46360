package com.drarebex.senssuncloudv3.activity.home;

/**
 * The dashboard guide of the moving home screen (same overlay as ArrowActivity).
 */
public class ArrowActivity3 extends ArrowActivity {
}
