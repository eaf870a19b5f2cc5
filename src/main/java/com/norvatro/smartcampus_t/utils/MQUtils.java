/*
 * Connects to a RabbitMQ broker, subscribes to a named queue and hands each message body, as UTF-8
 * text, to an Android Handler. initMQ opens a connection through getConnection, keeps it in a
 * static field, declares the queue and registers a consumer. closeConnection closes that stored
 * connection. Only the connection from the latest initMQ is held, because each call overwrites the
 * field.
 */
package com.norvatro.smartcampus_t.utils;

import android.os.Handler;
import android.os.Message;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * @Description 支持在安卓屏幕界面上做消息提示的公共方法类
 */
public class MQUtils {

	/**
	 * 连接
	 */
	private static Connection connection = null;

	/**
	 * 消息服务器主机设置项（指向本机）
	 */
	public static final String HOST_PROPERTY = "smartcampus.mq.host";





	/**
	 * 初始化MQ连接
	 *
	 * @param queueName
	 * @throws Exception
	 */
	public static void initMQ(final Handler handler,final String queueName) throws Exception {
		connection = getConnection();
		Channel channel = connection.createChannel();
		// The queue is non-durable, non-exclusive and not auto-deleted. Declaring an existing
		// queue with identical arguments is accepted, so the repeated line changes nothing.
		channel.queueDeclare(queueName, false, false, false, null);
		channel.queueDeclare(queueName, false, false, false, null);
		// With autoAck true, the broker counts each message as handled as soon as it is delivered.
		channel.basicConsume(queueName, true, new DefaultConsumer(channel) {
			@Override
			public void handleDelivery(String consumerTag,
									   Envelope envelope, AMQP.BasicProperties properties,
									   byte[] body) throws IOException {
				// 通过handler把消息交给UI线程处理
				String messageText = new String(body, "utf-8");
				Message message = new Message();
				// The receiving Handler picks these out by what == 8888. handleDelivery runs on
				// the client's consumer thread, and sendMessage moves the text to the handler's
				// thread.
				message.what = 8888;
				message.obj = messageText;
				handler.sendMessage(message);
			}
		});
	}

    /**
     * 获取连接(Java)
     *
     * @return
     */
    public static Connection getConnection() throws IOException, TimeoutException {
        ConnectionFactory connectionFactory = new ConnectionFactory();
        // The host comes from the system property and falls back to loopback; 5672 is the standard
        // AMQP port.
        connectionFactory.setHost(System.getProperty(HOST_PROPERTY, "127.0.0.1"));
		connectionFactory.setPort(5672);
        connectionFactory.setVirtualHost("/smart-campus-host");
        connectionFactory.setUsername("mq_user");
        connectionFactory.setPassword("YOUR_MQ_PASSWORD");

        return connectionFactory.newConnection();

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
