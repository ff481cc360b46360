package com.solmeza.multi.nativeprotocol;

public class ProtocolEvt {
}
