/*
 * Writes a sale receipt as plain text lines straight to a serial port or to a printer device path,
 * on its own thread. run picks the output from configuration and writes the store and client
 * headers, then one fixed-width line per sale item. It then writes total, discount, paid, received
 * and change, worked out from the sale and its receivable rows, followed by the payment condition
 * and trailing blank lines. Every line is prefixed with the configured left margin. The rs field
 * is reused for each query, and each earlier result set is closed before the next one replaces it.
 */
package elneRix.impressos;

import gnu.io.SerialPort;

import elneRix.modelo.Cliente;
import elneRix.modelo.CondicaoDePagamento;
import elneRix.modelo.Estabelecimento;
import elneRix.modelo.ItemDaVenda;
import elneRix.modelo.Venda;
import elneRix.uteis.ConfigSistema;
import elneRix.uteis.Gerente;
import elneRix.uteis.PortaCOM;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.ResultSet;

import limasoftware.conversao.ConverteDatas;
import limasoftware.conversao.ConverteNumeros;
import limasoftware.conversao.ConverteValores;

import org.eclipse.swt.widgets.Shell;

public class ComprovanteVendaMatricial extends Thread
{

	private Shell pai;
	private Venda ven;
	private ResultSet rs;

	public ComprovanteVendaMatricial(Venda Venda, Shell Pai)
	{
		ven = Venda;
		pai = Pai;
	}
	
	/**
	 * Pads both sides with 18 - length/2 + 1 spaces, centring the text on a 37-column line; for
	 * "ABC" that is 18 spaces on each side. When the text has 38 or more characters the count
	 * drops below zero and no spaces are added.
	 */
	private String center(String texto)
	{
		int qtdeEspaco = 18 - (texto.length()/2);
				
		String espacos = "";
		
		for (int i = 0; i <= qtdeEspaco;i++)
			espacos += " ";
		
		return espacos + texto +espacos;
	}

	/**
	 * Returns a rule of 39 dashes, since the loop runs from 0 to 38 inclusive.
	 */
	private String linha()
	{

		String tracos = "";

		for (int i = 0; i <= 38; i++)
			tracos += "-";

		return tracos;

	}

	@Override
	public void run()
	{
		// Declared outside the try so the finally block can release the port or the stream.
		SerialPort porta = null;
		OutputStream os = null;
		
		try
		{
			
			Estabelecimento est = new Estabelecimento(pai).localizarEstabelecimento();
			Cliente cli = new Cliente(pai).localizarCliente(ven.getCliente());
			
			// Only the value COM selects the serial port. Any other value writes to the configured
			// printer path instead.
			if(ConfigSistema.getTipoSaidaComprovante().equals("COM"))
			{
				porta = new PortaCOM().getPortaCOM(ConfigSistema.getPortaCOM());
					
				if(porta == null)
				{
					System.out.println("Não é possível abrir a porta: "+ConfigSistema.getPortaCOM());
					return;
				}
				
				// Serial link settings are 9600 baud, 8 data bits, 1 stop bit and no parity.
				porta.setSerialPortParams(9600, SerialPort.DATABITS_8, SerialPort.STOPBITS_1,
														SerialPort.PARITY_NONE); 
				os = porta.getOutputStream();			
			}
			else
				os = new FileOutputStream(ConfigSistema.getPortaImpressoraMatricial());
						
			// Left margin: this many spaces are put before every printed line.
			String esp = "";
			
			for (int i = 0; i < ConfigSistema.getQtdeColunaComprovanteVenda(); i++)
				esp += " ";
			
			// getBytes() encodes with the platform default charset, so how accented characters
			// come out depends on the machine's setting.
			os.write(new String(esp+center(est.getFantasia()).toUpperCase()).getBytes());
			os.write("\n".getBytes());
				
			os.write(new String(esp+center(est.getEndereco()).toUpperCase()).getBytes());		
			os.write("\n".getBytes());
			os.write(new String(esp+center("Fone "+ est.getFone()).toUpperCase()).getBytes());
			os.write("\n".getBytes());		
			os.write(new String(esp+linha()).getBytes());
			os.write("\n".getBytes());
			os.write(new String(esp+center("CUMPOM NAO FISCAL - USO INTERNO")).getBytes());
			os.write("\n".getBytes());
			os.write(new String(esp+linha()).getBytes());
			os.write("\n".getBytes());		
			
			// Name and address are cut to 30 characters so each fits on one line after its
			// 10-character label. This changes the loaded Cliente object.
			if (cli.getFantasia().length() > 30)
				cli.setFantasia(cli.getFantasia().substring(0, 30));
			
			os.write(new String(esp+"CLIENTE.: " + cli.getFantasia().toUpperCase()).getBytes());
			os.write("\n".getBytes());
					
			if (cli.getEndereco().length() > 30)
				cli.setEndereco(cli.getEndereco().substring(0, 30));
			
			os.write(new String(esp+"CODIGO..: "+ cli.getCodigo()).getBytes());
			os.write("\n".getBytes());		
			os.write(new String(esp+"ENDERECO: " + cli.getEndereco().toUpperCase()).getBytes());
			os.write("\n".getBytes());		
			os.write(new String(esp+"DATA....: "+ConverteDatas.convDateBeanUser(ven.getData())+"   "+ven.getHora()).getBytes());
			os.write("\n".getBytes());
			os.write(new String(esp+"NUMERO..: "+ven.getCodigo()).getBytes());
			os.write("\n".getBytes());
			os.write(new String(esp+linha()).getBytes());
			os.write("\n".getBytes());
			os.write(new String(esp+"PRODUTO               QTDE  PRECO TOTAL").getBytes());
			os.write("\n".getBytes());
			os.write(new String(esp+linha()).getBytes());
			os.write("\n".getBytes());	
			
			rs = ItemDaVenda.mostrarItensDaVenda(ven.getCodigo());		
			
			String total = null;
			// i is shared by the padding loops below and by the blank-line loop at the end.
			int i = 0;
			while (rs.next())
			{
				// Item columns are the name padded or cut to 21 characters, then quantity and unit
				// price to 5, each followed by a space, then the total cut to 5 but not padded.
				// For example "ARROZ" becomes ARROZ plus 16 spaces and one more.
				String produto = rs.getString("cnome").toUpperCase();
				
				if (produto.length() > 21)
					produto = produto.substring(0, 21);
				else if (produto.length() < 21)
				{
					for (i =produto.length();i<21;i++)
						produto += " ";
				}
				
				produto += " ";
				
				String qtde = ConverteNumeros.changeNumberDbUser(rs.getString("nqtde"));
				
				if (qtde.length() > 5)
					qtde = qtde.substring(0, 5);
				else if (qtde.length() < 5)
				{
					for (i =qtde.length();i<5;i++)
						qtde += " ";
				}
				
				qtde += " ";
				
				String preco = ConverteNumeros.changeNumberDbUser(rs.getString("nunitario"));
				
				if (preco.length() > 5)
					preco = preco.substring(0, 5);
				else if (preco.length() < 5)
				{
					for (i =preco.length();i<5;i++)
						preco += " ";
				}
				
				preco += " ";				
				
				total = ConverteNumeros.changeNumberDbUser(rs.getString("ntotal"));
				
				if (total.length() > 5)
					total = total.substring(0, 5);
				
				os.write(new String(esp+produto+qtde+preco+total).getBytes());
				os.write("\n".getBytes());
			}	
			rs.close();
			
			BigDecimal valorBruto = BigDecimal.ZERO;
			BigDecimal valorCorrigido = BigDecimal.ZERO;
			BigDecimal desconto = BigDecimal.ZERO;
			
			valorBruto = new BigDecimal(ven.getValor().toString());
			valorCorrigido = new BigDecimal(ven.getValor_corrigido().toString());
			
			// compareTo returns 1 only when the gross value exceeds the corrected one; 100.00
			// against 90.00 gives a discount of 10.00. A higher corrected value leaves the
			// discount at zero.
			if(valorBruto.compareTo(valorCorrigido) == 1)
				desconto = valorBruto.subtract(valorCorrigido);
			
			// Valor a ser pago
			
			String sql = "";
			BigDecimal valorPendente = BigDecimal.ZERO;
			BigDecimal valorPago = BigDecimal.ZERO;
			BigDecimal valorRecebido = BigDecimal.ZERO;
			BigDecimal troco = BigDecimal.ZERO;
			
			sql = "select count(*) as quantidadeDeParcela from conta_receber where nvenda = "+ven.getCodigo();
			
			rs = Gerente.selecionaSQL(sql);
			
			rs.next();
			
			// With more than one receivable row, the installments are split by npago: 0 adds to
			// pending, any other value to paid. With one row or none, the whole corrected value
			// counts as paid.
			if(Integer.parseInt(rs.getString("quantidadeDeParcela")) > 1)
			{
				sql = "select conta_receber.npago as pago, conta_receber.nvalor as valor from conta_receber where nvenda = "+ven.getCodigo();
			
				rs.close();
				rs = Gerente.selecionaSQL(sql);
				
				while (rs.next())
				{
					if(Integer.parseInt(rs.getString("pago")) == 0 )
						valorPendente = valorPendente.add(new BigDecimal(rs.getString("valor")));
					else
						valorPago = valorPago.add(new BigDecimal(rs.getString("valor")));
				}
			}
			else
			{
				// A BigDecimal built from a float keeps the float's binary value. It is turned
				// back into a float for printing.
				valorPago = new BigDecimal(ven.getValor_corrigido().floatValue());
			}
			
			// Valor Recebido
			if(ven.getCondicao().intValue() == 1)
			{
				sql = "select c.nvalor_recebido as valor_recebido from conta_receber a,"+
				"recebimento_conta_receber b, recebimento c where a.nvenda = "+ven.getCodigo()+" and b.nconta_receber = a.ncodigo and c.ncodigo = b.nrecebimento";
							
				rs.close();
				rs = Gerente.selecionaSQL(sql);	
				
				if(rs.next())
				{		
					valorRecebido = new BigDecimal(rs.getString("valor_recebido"));				
					troco = valorRecebido.subtract(valorPago);						
				}
			}
			 
			// fim valores a serem pagos
			
			os.write(new String(esp+linha()).getBytes());
			os.write("\n".getBytes());
			os.write(new String(esp+"    TOTAL: "+ConverteValores.changeValDbUser(ven.getValor().floatValue())).getBytes());
			os.write("\n".getBytes());
			os.write(new String(esp+" DESCONTO: "+ConverteValores.changeValDbUser(desconto.floatValue())).getBytes());
			os.write("\n".getBytes());
			os.write(new String(esp+"     PAGO: "+ConverteValores.changeValDbUser(valorPago.floatValue())).getBytes());
			os.write("\n".getBytes());
			os.write(new String(esp+" RECEBIDO: "+ConverteValores.changeValDbUser(valorRecebido.floatValue())).getBytes());
			os.write("\n".getBytes());
			os.write(new String(esp+"    TROCO: "+ConverteValores.changeValDbUser(troco.floatValue())).getBytes());
			os.write("\n".getBytes());
			
			CondicaoDePagamento cond = new CondicaoDePagamento(pai).localizarCondicaoPagamento(ven.getCondicao(), false);
			
			// Condition code 1 prints its description alone. Any other code gets " dia(s)"
			// appended.
			String condicao = cond.getCodigo().equals("1")?cond.getDescricao():cond.getDescricao()+" dia(s)";
			
			os.write(new String(esp).getBytes());
			os.write("\n".getBytes());
			os.write(new String(esp+"CONDICAO: "+condicao).getBytes());
			os.write("\n".getBytes());
			os.write(new String(esp+"OBS: "+ven.getObs()).getBytes());
			os.write("\n".getBytes());
			os.write(new String(esp).getBytes());
			os.write("\n".getBytes());
			os.write(new String(esp+linha()).getBytes());
			os.write("\n".getBytes());
			os.write(new String(esp+center("DECLARO ESTAR CIENTE.")).getBytes());
			os.write("\n".getBytes());
			
			// Writes the configured number of blank lines after the closing line, before the
			// optional cut.
			for(i=0;i<ConfigSistema.getQtdeLinhasFinalComprovanteVenda();i++)
				os.write("\n".getBytes());
			
			if(ConfigSistema.isAcionarGuilhotinaEpson())
				acionarGuilhotinaEpson(os);
			
			rs.close();
			
			// On success the stream is flushed and closed here. The finally block then closes the
			// port when one was opened.
			os.flush();
			os.close();						
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
		}
		finally
		{
			// The serial port, or else the printer file, is closed even when writing fails.
			if(porta != null)
				porta.close();
			else if(os != null)
				try
				{
					os.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		}
	}
	
	/**
	 * Sends the three bytes of the ESC/POS GS V command with argument 49, which tells a compatible
	 * printer to cut the paper. write(int) sends only the low byte of each char.
	 */
	private void acionarGuilhotinaEpson(OutputStream os) throws Exception
	{
//		GS V 1  
		
		char comandoGS = 29;
		char comandoV = 86;
		char comandoN = 49;
		
		os.write(comandoGS);
		os.write(comandoV);
		os.write(comandoN);
		
				
	}

}
