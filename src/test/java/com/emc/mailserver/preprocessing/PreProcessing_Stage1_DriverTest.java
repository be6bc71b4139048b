/*
 * Runs the stage-one driver end to end on a temporary local folder and checks the single reducer
 * output file line by line.
 */
package com.emc.mailserver.preprocessing;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

public class PreProcessing_Stage1_DriverTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@org.junit.Test
	public void job_keeps_sm_mta_from_lines_sorted_by_qid() throws Exception {
		File input = folder.newFolder("in");
		// The sendmail[2] line, the q4 line with no colon after its id, and the to= line all
		// produce nothing in the expected output below.
		Files.write(new File(input, "maillog").toPath(), Arrays.asList(
				"Dec 11 08:54:01 mx sm-mta[1]: q2: from=<a@x>, size=20, nrcpts=2, msgid=<m2@x>, proto=ESMTP, relay=r [127.0.0.1]",
				"Dec 11 08:54:02 mx sm-mta[1]: q2: to=<b@x>, delay=00, stat=Sent",
				"Dec 11 08:54:03 mx sendmail[2]: q3: from=<c@x>, size=30, nrcpts=1, msgid=<m3@x>, relay=s",
				"Dec 11 08:54 mx sm-mta[1]: q4 from=<d@x>",
				"Dec 11 08:54:04 mx sm-mta[1]: q1: from=<e@x>, size=10, nrcpts=1, relay=t",
				"Dec 11 08:54:05 mx sm-mta[1]: q0: from=<b=c@x>, size=5, msgid=, stray, proto=SMTP, nrcpts=1, relay=h [IPv6:2001:db8::1]"));
		// Left uncreated because FileOutputFormat rejects an output directory that already exists.
		File output = new File(folder.getRoot(), "out");
		PreProcessing_Stage1_Driver.main(new String[] { input.getPath(), output.getPath() });
		// Each value reads msgid without brackets, from, relay, size, proto, nrcpts, with absent
		// fields left empty, and keys come out ordered q0, q1, q2 whatever the input order.
		assertEquals(Arrays.asList(
				"q0\t,<b=c@x>,h [IPv6:2001:db8::1],5,SMTP,1",
				"q1\t,<e@x>,t,10,,1",
				"q2\tm2@x,<a@x>,r [127.0.0.1],20,ESMTP,2"),
				Files.readAllLines(new File(output, "part-r-00000").toPath()));
	}
}
