package com.zalvelio.sportwatch.ble.util;

public class BleCommand {
	
}
