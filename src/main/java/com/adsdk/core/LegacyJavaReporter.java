/*
 * Reporter registered under ReportType.CUSTOM_JAVA. Its device-info step keeps the base result but
 * gives it a new builder filled with app info, common info and the environment's common params.
 */
package com.adsdk.core;

import android.content.Context;

@Deprecated
public class LegacyJavaReporter extends BaseReporter {

    public LegacyJavaReporter(Context context, ReportConfig config, ReportListener listener) {
        super(ReportType.CUSTOM_JAVA, context, config, listener);
    }

    @Override
    public ReportPayload attachDeviceInfo(ReportPayload payload) {
        // The base step runs first, and its result object is what gets returned.
        ReportPayload result = super.attachDeviceInfo(payload);
        ReportBuilder builder = ReportBuilder.create(context);
        builder.add(DeviceInfo.getAppInfo().getValue());
        builder.add(DeviceInfo.getCommonInfo().getValue());
        builder.setExtra(Environment.getCommonParams());
        result.setBuilder(builder);
        return result;
    }

}
