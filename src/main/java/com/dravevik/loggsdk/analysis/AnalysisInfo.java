package com.dravevik.loggsdk.analysis;

/**
 * Parameters for IAnalysisPartners.init; DlogSdk passes none.
 */
public class AnalysisInfo {
}
