package com.melsanor.internal.imsdk.imservice.model;

/** What a request's reply or a push carries. */
public class BaseModel {
}
