package com.solmeza.multi.config;

public class Constants {
}
