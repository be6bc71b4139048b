/*
 * Runs a Hadoop MapReduce job over the input path given as the first argument and writes Text
 * key/value pairs under the output path given as the second, exiting with status 1 if the job
 * fails.
 */
package com.emc.mailserver.preprocessing;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Job;
import org.apache.hadoop.mapreduce.lib.input.FileInputFormat;
import org.apache.hadoop.mapreduce.lib.output.FileOutputFormat;

public class PreProcessing_Stage1_Driver {

	public static void main(String[] args) throws Exception {
		Job job = Job.getInstance(new Configuration(), "PreProcessing_Stage1");
		job.setJarByClass(PreProcessing_Stage1_Driver.class);
		// No reducer class is set, so Hadoop's default Reducer passes each mapper pair through
		// after the shuffle has sorted it by key.
		job.setMapperClass(PreProcessing_Stage1_Mapper.class);
		job.setOutputKeyClass(Text.class);
		job.setOutputValueClass(Text.class);
		FileInputFormat.addInputPath(job, new Path(args[0]));
		FileOutputFormat.setOutputPath(job, new Path(args[1]));
		// On success main returns normally instead of exiting, which lets tests call it
		// in-process.
		if (!job.waitForCompletion(true)) System.exit(1);
	}
}
