package com.galneza.ty.common.util;

/** The same download folder as AppPaths. */
public final class FilePaths extends AppPaths {
}
