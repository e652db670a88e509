/*
 * Detects the device's sensors. The constructor stores the SensorManager and prints a labelled
 * description of every sensor to standard output. Each has* method then checks whether a default
 * sensor exists for one type. Every check returns false if the manager is null or the device has
 * no sensor of that type.
 */
package com.brinedor.helpr.memorymanager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.List;

public class SensorInfo {

	private SensorManager sensorManager;

	public SensorInfo(Context context) {
		printSensorList(context);
	}

	private void printSensorList(Context context) {
		// The field must be set here, because every has* check reads it; the listing below uses
		// its own local lookup.
		this.sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		SensorManager sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		StringBuilder sb = new StringBuilder();
		// 获取所有类型的传感器
		List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
		for (Sensor sensor : sensorList) {
			String sensorMsg = "\n  设备名称："
					+ sensor.getName()
					+ "\n  设备版本："
					+ sensor.getVersion()
					+ "\n  供应商："
					+ sensor.getVendor()
					+ "\n";
			// Each known type gets a bilingual label in front of the name, version and vendor
			// text. Any type not listed falls through to the "unknown" label.
			switch (sensor.getType()) {
			case Sensor.TYPE_ACCELEROMETER:
				sb.append(" 加速度传感器accelerometer" + sensorMsg);
				break;
			case Sensor.TYPE_MAGNETIC_FIELD:
				sb.append(" 电磁场传感器magnetic field" + sensorMsg);
				break;
			case Sensor.TYPE_ORIENTATION:
				sb.append(" 方向传感器orientation" + sensorMsg);
				break;
			case Sensor.TYPE_GYROSCOPE:
				sb.append(" 陀螺仪传感器gyroscope" + sensorMsg);
				break;
			case Sensor.TYPE_LIGHT:
				sb.append(" 环境光线传感器light" + sensorMsg);
				break;
			case Sensor.TYPE_PRESSURE:
				sb.append(" 压力传感器pressure" + sensorMsg);
				break;
			case Sensor.TYPE_AMBIENT_TEMPERATURE:
				sb.append(" 温度传感器temperature" + sensorMsg);
				break;
			case Sensor.TYPE_PROXIMITY:
				sb.append(" 距离传感器proximity" + sensorMsg);
				break;
			case Sensor.TYPE_GRAVITY:
				sb.append(" 重力传感器gravity API 9" + sensorMsg);
				break;
			case Sensor.TYPE_LINEAR_ACCELERATION:
				sb.append(" 线性加速器LINEAR_ACCELERATION API 9" + sensorMsg);
				break;
			case Sensor.TYPE_ROTATION_VECTOR:
				sb.append(" 旋转向量ROTATION" + sensorMsg);
               break;
			default:
				sb.append(" 未知传感器" + sensorMsg);
				break;
			}
		}
		// Output goes to System.out as a single string with embedded newlines, not to the Android
		// log.
		System.out.println("手机支持的传感器：" + sb.toString());

	}

	/*
	 * 判断是否有重力传感器
	 */
	public boolean hasGravitySensor() {
		boolean status = false;
		// The null check on the manager comes first, so a missing service gives false instead of
		// an exception. The same pattern is repeated in every check below.
		if (sensorManager != null
				&& sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null) {
			status = true;
		}
		return status;
	}

	/*
	 * 判断是否有光线传感器
	 */
	public boolean hasLightSensor() {
		boolean status = false;
		if (sensorManager != null
				&& sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null) {
			status = true;
		}
		return status;
	}

	/*
	 * 判断是否是线性加速传感器
	 */
	public boolean hasLinearAccelerationSensor() {
		boolean status = false;
		if (sensorManager != null
				&& sensorManager
						.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION) != null) {
			status = true;
		}
		return status;
	}

	/*
	 * 判断是否有磁场传感器
	 */
	public boolean hasMagneticSensor() {
		boolean status = false;
		if (sensorManager != null
				&& sensorManager
						.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
			status = true;
		}
		return status;
	}

	/*
	 * 判断是否有方向传感器
	 */
	public boolean hasOrientationSensor() {
		boolean status = false;
		if (sensorManager != null
				&& sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null) {
			status = true;
		}
		return status;
	}

	/*
	 * 判断是否有压力传感器
	 */
	public boolean hasPressureSensor() {
		boolean status = false;
		if (sensorManager != null
				&& sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) != null) {
			status = true;
		}
		return status;
	}

	/*
	 * 判断是否有距离传感器
	 */
	public boolean hasProximitySensor() {
		boolean status = false;
		if (sensorManager != null
				&& sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) != null) {
			status = true;
		}
		return status;
	}

	/*
	 * 判断是否有陀螺仪传感器
	 */
	public boolean hasGyroscopeSensor() {
		boolean status = false;
		if (sensorManager != null
				&& sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
			status = true;
		}
		return status;
	}

	/*
	 * 判断是否有温度传感器
	 */
	public boolean hasTemperatureSensor() {
		boolean status = false;
		// Only TYPE_AMBIENT_TEMPERATURE is checked, so a device that offers just the older
		// temperature type reports false.
		if (sensorManager != null
				&& sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE) != null) {
			status = true;
		}
		return status;
	}
}
