/*
 * Marks the course download service as an ARouter provider so it can be looked up through the
 * router.
 */
package com.zenvetia.message.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CourseDownloadService  extends IProvider {
}
