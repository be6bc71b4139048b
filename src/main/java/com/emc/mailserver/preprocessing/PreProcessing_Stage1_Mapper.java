/*
 * Turns mail log lines that mention sm-mta and whose message part contains "from" into one output
 * record per line, keyed by queue id. The value joins msgid, from, relay, size, proto and nrcpts
 * with commas, and any missing field is an empty string. Other lines produce no output.
 */
package com.emc.mailserver.preprocessing;

import java.io.IOException;
import java.util.HashMap;

import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.Mapper;

public class PreProcessing_Stage1_Mapper extends Mapper<LongWritable, Text, Text, Text> {
	
	public void map(LongWritable key,Text value,Context context)throws IOException, InterruptedException{
		String line = value.toString();
		Boolean sm_line_status = false;
		//先判断该行是否被少邮箱服务如sm-mta所记录
		if(line.contains("sm-mta")){
			sm_line_status = true;
		}
		String qid = "";
		String from = "";
		String size = "";
		String nrcpts = "";
		String msgid = "";
		String protocol = "";
		String from_relay = "";
		String other_info = "";
		//如果是被sm-mta记录的日志行
		if(sm_line_status){
			//使用 ： 分割字符串，按照日志行的两点冒号分割
			String[] tokens = line.split(":", 5);
			//三种情况 1：正常 数组的长度>=5;2：日志虽然被sm-mta记录，但是该行是垃圾数据；3：日志被其他服务如sendmail所记录
			if(tokens.length >= 5){
				qid = tokens[3].trim();
				other_info = tokens[4];
				//构建标志是否为正常标志from
				Boolean from_status = false;
				// This is a substring match, so "from" anywhere in the message part passes.
				if(other_info.contains("from")){
					from_status = true;
				}
				if(from_status){
					//key=value 构建hashmap
					HashMap<String,String> info = new HashMap<String, String>();
					String[] other_info_tokens = other_info.split(",");
					for (String s : other_info_tokens) {
						s = s.trim();	//去除可能存在的前后空格
						String[] s_tokens = s.split("=", 2);
						// Limit 2 keeps any '=' inside the value. Pairs with no '=' or an empty
						// value are skipped, and a repeated key keeps its last value.
						if(s_tokens.length == 2 && !s_tokens[1].isEmpty()){
							info.put(s_tokens[0], s_tokens[1]);
						}
					}
					//提取出msgid+去除前后的不必要字符<>
					if(info.containsKey("msgid")){
						msgid = info.get("msgid");
						int len = msgid.length();
						// Drops the first and last characters, e.g. "<abc@x>" becomes "abc@x";
						// this expects at least two characters.
						msgid = msgid.substring(1,len - 1);
					}
					//提取from
					if(info.containsKey("from")){
						from = info.get("from");
					}
					//提取from_relay
					if(info.containsKey("relay")){
						from_relay = info.get("relay");
					}
					//提取出size
					if(info.containsKey("size")){
						size = info.get("size");
					}
					//提取出nrcpts
					if(info.containsKey("nrcpts")){
						nrcpts = info.get("nrcpts");
					}
					//提取出protocol
					if(info.containsKey("proto")){
						protocol = info.get("proto");
					}
					//将得到的数据组成key-value字符后，发射出去
					String value_defined = msgid+","+from+","+from_relay+","+size+","+protocol+","+nrcpts;
					context.write(new Text(qid), new Text(value_defined));
				}
			}
		}
		
		
	}

}
