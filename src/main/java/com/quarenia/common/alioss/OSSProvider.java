package com.quarenia.common.alioss;

/**
 * The STS credentials provider under its short name; OssServiceManager types its token callbacks
 * as OSSProvider.OnAuthCallback.
 */
public class OSSProvider extends OSSAuthProvider {
}
