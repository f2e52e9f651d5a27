package com.zenvetia.bbs.post;

/**
 * The post detail header's model (bound by HeaderviewSectionPostDetailBinding).
 */
public class PostDetailViewModel {
}
