package com.elbevik.android4g2.entities.sync;

public class BaseItem {

}
