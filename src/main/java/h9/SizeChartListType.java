package h9;

public class SizeChartListType {
}
