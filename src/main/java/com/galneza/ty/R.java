package com.galneza.ty;

public final class R {
}
