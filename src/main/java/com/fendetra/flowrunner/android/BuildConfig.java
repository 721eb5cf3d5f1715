package com.fendetra.flowrunner.android;

import com.fendetra.flowdriver.logs.FlowRunnerEnvironment;

public final class BuildConfig {

	/**
	 * Set the environment your FlowRunner will run in
	 */
	public static final FlowRunnerEnvironment FLOW_RUNNER_ENVIRONMENT = FlowRunnerEnvironment.PRODUCTION;

}
