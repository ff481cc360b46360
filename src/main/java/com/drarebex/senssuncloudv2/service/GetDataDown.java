package com.drarebex.senssuncloudv2.service;

public class GetDataDown {
}
