package com.norvatro.smartcampus_t.utils;

import android.os.Handler;
import android.os.Message;

import com.rabbitmq.client.b;
import com.rabbitmq.client.c0;
import com.rabbitmq.client.f0;
import com.rabbitmq.client.v;
import com.rabbitmq.client.y;
import com.rabbitmq.client.z;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * @Description 支持在安卓屏幕界面上做消息提示的公共方法类
 */
public class MQUtils {

	/**
	 * 连接
	 */
	private static y connection = null;





	/**
	 * 初始化MQ连接
	 *
	 * @param queueName
	 * @throws Exception
	 */
	public static void initMQ(final Handler handler,final String queueName) throws Exception {
		connection = getConnection();
		v channel = connection.i();
		channel.d(queueName, false, false, false, null);
		channel.d(queueName, false, false, false, null);
		channel.e(queueName, true, new c0(channel) {
			@Override
			public void handleDelivery(String consumerTag,
									   f0 envelope, b properties,
									   byte[] body) throws IOException {
				// 通过handler把消息交给UI线程处理
				String musicname = new String(body, "utf-8");
				Message message = new Message();
				message.what = 8888;
				message.obj = musicname;
				handler.sendMessage(message);
			}
		});
	}

    /**
     * 获取连接(Java)
     *
     * @return
     */
    public static y getConnection() throws IOException, TimeoutException {
        z connectionFactory = new z();
        connectionFactory.n("203.0.113.10");
		connectionFactory.p(5672);
        connectionFactory.r("/smart-campus-host");
        connectionFactory.q("mq_user");
        connectionFactory.o("YOUR_MQ_PASSWORD");

        return connectionFactory.i();

    }



	/**
	 * 关闭连接
	 */
	public static void closeConnection() {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
