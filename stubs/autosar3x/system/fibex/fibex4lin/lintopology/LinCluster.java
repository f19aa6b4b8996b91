/* Stand-in for the class of the same name in the AUTOSAR 3.x metamodel (Artop autosar3x). */
package autosar3x.system.fibex.fibex4lin.lintopology;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;

public class LinCluster extends CommunicationCluster {
	private Integer speed;
	private String protocolVersion;

	public Integer getSpeed() {
		return speed;
	}

	public void setSpeed(Integer speed) {
		this.speed = speed;
	}

	public String getProtocolVersion() {
		return protocolVersion;
	}

	public void setProtocolVersion(String protocolVersion) {
		this.protocolVersion = protocolVersion;
	}
}
