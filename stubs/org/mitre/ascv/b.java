// Stand-in for the AndroidSegmentedControlView library: told the text of a newly picked segment.
package org.mitre.ascv;

public interface b {

	void a(String selection);
}
