/**
 * Holds fixed integer tables describing game objects, read by plain array indexing through three
 * accessors, along with clip, frame and motion arrays that start unfilled. Rows of idIndex and
 * Object hold six values each, and the byte constants name positions within a row: OBJ_ constants
 * for Object rows and IDINDEX_ constants for idIndex rows.
 */
public class GData {
	
	/**
	 * These are column positions into an Object row; for example, Object[4][OBJ_SETY] is -24, the
	 * only nonzero value in that column.
	 */
	protected static final byte OBJ_ID = 0;
	protected static final byte OBJ_IMG = 1;
	protected static final byte OBJ_SETX = 2;
	protected static final byte OBJ_SETY = 3;
	protected static final byte OBJ_W = 4;
	protected static final byte OBJ_H = 5;

	/**
	 * These are column positions into an idIndex row; for example, idIndex[19][IDINDEX_HP] reads
	 * 6000.
	 */
	protected static final byte IDINDEX_ATTACK = 3;
	protected static final byte IDINDEX_HP = 4;
	protected static final byte IDINDEX_EXP = 5;
	
	static byte[][] dhfClipData = null ;
	static byte[][] dhfFrameData = null ;
	static byte[][][] dhfMotionData = null ;
	static byte[][] dgClipData = null ;
	static byte[][] dgFrameData = null ;
	
	short[][][] spriteClipData;
	short[][][] spriteFrameData;
	
	short[][][] effectClipData;
	short[][][] effectFrameData;
	
	short[][][] projectClipData;
	short[][][] projectFrameData;
	
	short[][] MenuClipData;
	short[][] MenuFrameData;

	/**
	 * Each row's first value equals its own row number, so a row can be reached directly by its
	 * id.
	 */
	int[][] idIndex = {
							{0,88,8,20,4000,0},//Battery
							{1,89,8,220,2000,5},//Battery2
							
							{2,100,8,190,1200,4},//MovingBullet.R
							{3,101,8,190,1200,4},//MovingBullet.L
							{4,102,6,70,320,2},//MovingBullet
							{5,103,8,320,4000,7},//ShootingBullet
							{6,104,8,0,0,0},//BinaryBullet.L
							{7,105,6,220,2000,5},//MovingBullet2
							{8,106,8,1200,0,7},//PixcolBullet.R
							{9,107,8,0,0,0},//PixcolBullet.L

							{10,90,32,0,0,0},//Enemy.Monitor
							{11,91,8,1500,0,7},//Enemy.BinaryGun
							{12,92,8,0,0,0},//Enemy.Cube
							{13,93,8,0,0,0},//Enemy.Cube2
							{14,94,6,70,320,2},//Enemy.CirleSpider.R
							{15,95,6,0,0,0},//Enemy.CirleSpider.L
							{16,96,8,20,4000,0},//Energy Cell
							{17,97,6,120,700,3},//Mode Tran
							{18,98,8,0,0,0},//CopyCat
							{19,99,8,420,6000,7},//MysteryMan
						

							{20,147,8,600,0,0},//Weapon Box
							{21,8,8,0,0,0}		//Bullet Img

						};
	int[][] Object= {

						{0,0,0,0,24,49},
						{1,0,0,0,21,72},
						{2,87,0,0,33,33},
						{3,0,0,0,24,46},
						{4,87,0,-24,33,33},
						{5,74,0,0,61,64},
						{6,72,0,0,47,72},
						{7,17,0,0,51,81},
						{8,61,0,0,54,23}

					};

	int[] EnemyIndex= {
		17,11,8,2,3,14,1,4,5,7,19
	};
	
	/**
	 * There is no bounds check, so an id outside 0..21 or a count outside 0..5 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int GetImgIndex(int id, int count) {
		return idIndex[id][count];
	}
	public int GetObject(int x,int y) {
		return Object[x][y];
	}
	/**
	 * Maps a position from 0 to 10 to a stored value; for example, GetEnemyIndex(0) returns 17.
	 */
	public int GetEnemyIndex(int x) {
		return EnemyIndex[x];
	}
	
}
