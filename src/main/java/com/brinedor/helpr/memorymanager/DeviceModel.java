/*
 * Builds a fixed list of label-and-value pairs describing the device by creating each info helper
 * once and reading from it immediately. The constructor creates every helper and then calls
 * populateItems. populateItems reads them in a set order (brand, model, CPU, cameras, GPU, screen,
 * storage), so the list order is the display order. Values are captured once; only the battery
 * helper keeps listening afterwards, and its updates go to a DeviceBatteryListener bound to this
 * model.
 */
package com.brinedor.helpr.memorymanager;

import android.content.Context;

import com.brinedor.helpr.R;

import java.util.ArrayList;

public class DeviceModel {
	private BatteryInfo batteryInfo;
	private SpaceInfo spaceInfo;
	private SensorInfo sensorInfo;
	private DeviceInfo buildInfo;
	private CPUInfo cpuInfo;
	private CameraHelper cameraInfo;
	private ScreenInfo screenInfo;
	private GPUglSurfaceView gpuView;
	private ArrayList<DeviceItem> items;
	/**
	 * One row: labelResId names a string resource, and value holds the text read from a helper at
	 * build time.
	 */
	public class DeviceItem{
		/**
		 * 存放一个固定的描述性的文本
		 */
		public int labelResId;
		public String value;
	}
	public DeviceModel(Context context) {
		super();
		batteryInfo = new BatteryInfo(context);
		spaceInfo = new SpaceInfo(context);
		sensorInfo = new SensorInfo(context);
		buildInfo = new DeviceInfo();
		cpuInfo = new CPUInfo(context);
		cameraInfo = new CameraHelper();
		screenInfo = new ScreenInfo(context);
		// The list must exist before populateItems runs, because populateItems only appends to it.
		items = new ArrayList<DeviceItem>();
		// The view sets its own GL info renderer; a second setRenderer would throw.
		gpuView = new GPUglSurfaceView(context);
		// Runs last, so every helper, including the GL surface view, is already constructed when
		// it is read.
		populateItems();
	}
	/**
	 * 从各个手机信息目录中整合数据
	 */
	private void populateItems(){
		DeviceItem brandItem = new DeviceItem();
		brandItem.labelResId = R.string.devicebasic_brand;
		brandItem.value = buildInfo.getBrand();
		items.add(brandItem);
		
		DeviceItem modelItem = new DeviceItem();
		modelItem.labelResId = R.string.devicebasic_type;
		modelItem.value = buildInfo.getModel();
		items.add(modelItem);
		
		DeviceItem cpuItem = new DeviceItem();
		cpuItem.labelResId = R.string.devicecpu_type;
		// String.valueOf converts the CPU model and core count to text, while getMaxFrequency's
		// result is stored directly.
		cpuItem.value = String.valueOf(cpuInfo.getCpuModel());
		items.add(cpuItem);
		
		DeviceItem cpucoreItem = new DeviceItem();
		cpucoreItem.labelResId = R.string.devicecpu_corecount;
		cpucoreItem.value = String.valueOf(cpuInfo.getCoreCount());
		items.add(cpucoreItem);
		
		DeviceItem frequency = new DeviceItem();
		frequency.labelResId = R.string.devicecpu_frequency;
		frequency.value = cpuInfo.getMaxFrequency();
		items.add(frequency);
		
		DeviceItem cameraForword = new DeviceItem();
		cameraForword.labelResId = R.string.devicecamera_forward;
		cameraForword.value = cameraInfo.getFrontCameraResolution();
		items.add(cameraForword);
		
		DeviceItem cameraBack = new DeviceItem();
		cameraBack.labelResId = R.string.devicecamera_back;
		cameraBack.value = cameraInfo.getDefaultCameraResolution();
		items.add(cameraBack);
		
		DeviceItem gpuRender = new DeviceItem();
		gpuRender.labelResId = R.string.devicedisplay_gpurendering;
		// The three GPU rows are read from the surface view right after the constructor builds it.
		gpuRender.value = gpuView.getGPURender();
		items.add(gpuRender);
		
		DeviceItem gpuVendor = new DeviceItem();
		gpuVendor.labelResId = R.string.devicedisplay_provider;
		gpuVendor.value = gpuView.getGPUVendor();
		items.add(gpuVendor);
		
		DeviceItem gpuVersion = new DeviceItem();
		gpuVersion.labelResId = R.string.devicedisplay_gpuversion;
		gpuVersion.value = gpuView.getGPUVersion();
		items.add(gpuVersion);

		DeviceItem screenPixed = new DeviceItem();
		screenPixed.labelResId = R.string.devicedisplay_resolution;
		screenPixed.value = screenInfo.getResolution();
		items.add(screenPixed);
		
		DeviceItem screenDpi = new DeviceItem();
		screenDpi.labelResId = R.string.devicedisplay_dpi;
		screenDpi.value = screenInfo.getDensity();
		items.add(screenDpi);

		DeviceItem ram = new DeviceItem();
		ram.labelResId = R.string.devicestore_ram;
		// Memory and storage totals are stored as plain decimal text, with no unit added here.
		ram.value = String.valueOf(spaceInfo.getTotalMemory());
		items.add(ram);
		
		DeviceItem rom = new DeviceItem();
		rom.labelResId = R.string.devicestore_rom;
		rom.value = String.valueOf(spaceInfo.getTotalRom());
		items.add(rom);
		
		DeviceItem innerStorage = new DeviceItem();
		innerStorage.labelResId = R.string.devicestore_innerstore;
		innerStorage.value = String.valueOf(spaceInfo.getTotalInternalStorage());
		items.add(innerStorage);
		
		// BatteryInfo keeps one listener, so this replaces any earlier one; it is set only after
		// the list is complete.
		batteryInfo.setListener(new DeviceBatteryListener(this));
		
		
	}
}
